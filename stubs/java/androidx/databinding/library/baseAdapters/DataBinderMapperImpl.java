// Stand-in for the mapper of androidx.databinding's baseAdapters library (databinding-adapters, not
// served here). It has no layouts, so it maps nothing; com.obvador.vaves.DataBinderMapperImpl lists it.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
