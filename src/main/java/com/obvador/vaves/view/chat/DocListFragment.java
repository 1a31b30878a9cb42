/*
 * Shows a "Media Info" screen for one thread, made of a toolbar and a ViewPager with four tabs
 * labelled Image, Video, Document and Audio, each backed by a child fragment from DocPagerAdapter.
 * onCreateView inflates the binding and captures the context. onViewCreated then stores the
 * optional "threadId" argument under the "doc_threadid" preference, installs navigation and back
 * handling, and builds the tabs last. Back moves to the first tab before it leaves the screen.
 */
package com.obvador.vaves.view.chat;

import app.thread.ui.ThreadSummaryListFragment;
import app.thread.ui.ThreadListFragment;
import app.thread.ui.ThreadGridFragment;
import app.thread.ui.ThreadSummaryGridFragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import databinding.DocListBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ui.PrefsStore;

import base.BaseFragment;

public final class DocListFragment extends BaseFragment {
    /**
     * Set in onCreateView; getBinding asserts it is non-null, so any view access before then
     * throws.
     */
    private DocListBinding binding;
    public Context context;
    private String threadId;
    /**
     * Emptied by clearViews when the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    private final String logTag = "Doc";
    /**
     * Only logs scroll progress and scroll state under logTag; selecting a page does nothing.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Log.d(DocListFragment.this.getLogTag(), "onPageScrolled: Position: " + position + ". Position Offset: " + positionOffset + ". Position Offset Pixels: " + positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Log.d(DocListFragment.this.getLogTag(), Intrinsics.stringPlus("onPageScrollStateChanged: State: ", Integer.valueOf(state)));
        }
    };

    /**
     * Static accessor that gives the back callback access to the private binding.
     */
    public static final DocListBinding bindingOf(DocListFragment docListFragment) {
        return docListFragment.getBinding();
    }

    private final DocListBinding getBinding() {
        DocListBinding docListBinding = this.binding;
        Intrinsics.checkNotNull(docListBinding);
        return docListBinding;
    }

    private static final void onNavigationClicked(DocListFragment docListFragment, View view) {
        Intrinsics.checkNotNullParameter(docListFragment, "this$0");
        FragmentKt.findNavController(docListFragment).popBackStack();
    }

    private final void setupTabs() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // Adapter behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is
        // resumed. An offscreen limit of 4 is larger than the greatest distance between any two of
        // the four pages (3), so every page stays alive once it has been created.
        DocPagerAdapter docPagerAdapter = new DocPagerAdapter(childFragmentManager, 1);
        getBinding().viewPager.setOffscreenPageLimit(4);
        getBinding().viewPager.setAdapter(docPagerAdapter);
        getBinding().viewPager.setCurrentItem(0);
        // setupWithViewPager rebuilds the tabs from the adapter, which gives no page titles, so
        // the labels have to be set after this call. The four getTabAt calls succeed only because
        // getCount is 4, and the label order follows the adapter's fragment order.
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        TabLayout.Tab tabAt = getBinding().tabLayout.getTabAt(0);
        Intrinsics.checkNotNull(tabAt);
        tabAt.setText("Image");
        TabLayout.Tab tabAt2 = getBinding().tabLayout.getTabAt(1);
        Intrinsics.checkNotNull(tabAt2);
        tabAt2.setText("Video");
        TabLayout.Tab tabAt3 = getBinding().tabLayout.getTabAt(2);
        Intrinsics.checkNotNull(tabAt3);
        tabAt3.setText("Document");
        TabLayout.Tab tabAt4 = getBinding().tabLayout.getTabAt(3);
        Intrinsics.checkNotNull(tabAt4);
        tabAt4.setText("Audio");
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                DocListFragment.onNavigationClicked(DocListFragment.this, view2);
            }
        });
        // Without arguments the thread id stays null and no preference is written. With arguments
        // but no "threadId" key, getString yields null and that null is passed to PrefsStore.
        if (getArguments() != null) {
            Bundle requireArguments = requireArguments();
            Intrinsics.checkNotNull(requireArguments);
            this.threadId = requireArguments.getString("threadId");
            FragmentActivity requireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            new PrefsStore(requireActivity).putString("doc_threadid", this.threadId);
        }
        getBinding().toolbar.setTitle("Media Info");
        getBinding().viewPager.addOnPageChangeListener(this.pageChangeListener);
        // Registered with the view lifecycle owner, so the callback goes away with the view. On
        // any tab other than the first, back returns to tab 0; only on tab 0 does it pop the
        // navigation back stack.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (DocListFragment.bindingOf(DocListFragment.this).viewPager.getCurrentItem() == 0) {
                    FragmentKt.findNavController(DocListFragment.this).popBackStack();
                } else {
                    DocListFragment.bindingOf(DocListFragment.this).viewPager.setCurrentItem(0);
                }
            }
        });
        setupTabs();
    }

    public final String getLogTag() {
        return this.logTag;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = inflater.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "inflater.context");
        setContext(context);
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = DocListBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    /**
     * Holds one instance of each child fragment, created along with the adapter. Positions 0 to 3
     * map, in list order, to the Image, Video, Document and Audio tabs.
     */
    public static final class DocPagerAdapter extends FragmentPagerAdapter {
        public static final Companion Companion = new Companion(null);
        private ArrayList<Fragment> fragments;

        public DocPagerAdapter(FragmentManager fragmentManager, int i) {
            super(fragmentManager, i);
            Intrinsics.checkNotNullParameter(fragmentManager, "fm");
            this.fragments = new ArrayList<>();
            this.fragments.add(new ThreadGridFragment());
            this.fragments.add(new ThreadSummaryGridFragment());
            this.fragments.add(new ThreadListFragment());
            this.fragments.add(new ThreadSummaryListFragment());
        }

        @Override
        public int getCount() {
            // Fixed at 4 to match the four fragments added in the constructor; any position
            // outside 0 to 3 would make getItem throw.
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = this.fragments.get(position);
            Intrinsics.checkNotNullExpressionValue(fragment, "mFragmentList[position]");
            return fragment;
        }

        /**
         * Empty companion with a private constructor and a marker overload; it holds no state.
         */
        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }
    }
}
