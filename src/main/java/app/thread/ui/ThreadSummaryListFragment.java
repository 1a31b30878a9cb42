/*
 * Shows the rows returned by getCallDao().getMessagesWithMedia in a single vertical list.
 * onCreateView inflates ImageListFragmentBinding and stores the inflater's context. onViewCreated
 * then reads the thread id saved under doc_threadid in PrefsStore, runs the DAO query and binds
 * the rows to an AttachmentsAdapter on imageList. onDestroyView clears findViewCache.
 */
package app.thread.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ImageListFragmentBinding;
import app.records.OrderRecord;

import adapter.AttachmentsAdapter;

import app.ui.PrefsStore;

import base.BaseFragment;

import com.obvador.vaves.database.AppDb;

import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ThreadSummaryListFragment extends BaseFragment {
    /**
     * Set in onCreateView; getBinding fails through checkNotNull if it is called before then.
     */
    private ImageListFragmentBinding binding;
    public Context context;
    /**
     * Only cleared, by clearViews; nothing in this class adds entries.
     */
    public Map<Integer, View> findViewCache = new LinkedHashMap<>();

    private final ImageListFragmentBinding getBinding() {
        ImageListFragmentBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    @Override
    public void clearViews() {
        this.findViewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The DAO query runs synchronously inside onViewCreated, so its cost falls on that
        // lifecycle call.
        AppDb db = AppDb.Companion.getDatabase(this.requireActivity());
        Intrinsics.checkNotNull(db);
        List<OrderRecord> records = db.getCallDao()
                .getMessagesWithMedia((new PrefsStore(this.requireActivity())).getString("doc_threadid", ""));
        // With no rows, neither a layout manager nor an adapter is set, and imageList stays empty.
        if(records.size() > 0) {
            this.getBinding().imageList.setHasFixedSize(true);
            this.getBinding().imageList.setLayoutManager(new LinearLayoutManager(this.requireActivity()));
            // asMutableList presents the DAO list to the adapter as mutable, and the fragment
            // itself goes in as the third argument.
            AttachmentsAdapter adapter = new AttachmentsAdapter(this.requireActivity(), TypeIntrinsics.asMutableList(records), this);
            this.getBinding().imageList.setAdapter(adapter);
        }

    }

    /**
     * Receives the inflater's context from onCreateView; the adapter and database use
     * requireActivity instead.
     */
    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context inflaterContext = inflater.getContext();
        Intrinsics.checkNotNullExpressionValue(inflaterContext, "inflater.context");
        this.setContext(inflaterContext);
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        this.binding = ImageListFragmentBinding.inflate(inflater, container, false);
        return this.getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
    }
}
