// Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime, not served here). The
// app's generated com.obvador.vaves.DataBinderMapperImpl extends it and overrides only
// collectDependencies(); the app has no data-binding layouts, so a mapper maps nothing of its own.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

/**
 * Unlike the androidx class, this stub declares no abstract getDataBinder, getLayoutId or
 * convertBrIdToString.
 */
public abstract class DataBinderMapper {

    /** The mappers of the libraries this one depends on; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
