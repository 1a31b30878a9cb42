/*
 * Runs the app's main screen: a two-page pager with chats at position 0 and calls at position 1,
 * tabs with custom views, a toolbar menu, a floating action button and a back handler.
 * onViewCreated builds the view model and calls observeViewModel, which builds the pager before
 * adding observers; it then wires the page listener, back callback, toolbar and fab. Each onResume
 * asks the server for the user's status. The page listener keeps currentTab in step with the
 * visible page, and showSideMenu reads that field to choose which popup menu to inflate. A server
 * device id that differs from this device's, or a 401 on the message stream, leads to
 * logoutOnOtherDevice, which moves the user to the auth activity.
 */
package com.obvador.vaves.view.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import app.chat.ChatFragment;

import com.google.android.material.tabs.TabLayout;
import com.obvador.vaves.MainActivity;
import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.network.response.UserData;
import com.obvador.vaves.services.SocketReconnectionService;
import com.obvador.vaves.view.auth.AuthActivity;

import app.databinding.FragmentMainBinding;

import kotlin.Triple;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.viewmodel2.BaseViewModel;
import app.viewmodel2.Event;
import app.viewmodel2.UserViewModelFactory;

import app.socket2.SocketHandler;

import app.ui.AppUtils;
import app.ui.PrefsStore;

import base.BaseFragment;

import app.viewmodel.AuthVM;

import app.response.ResponseUserStatus;

import api.ApiService;

import app.network.repository.AuthRepository;

import app.chat.dao.UserStatusDao;

import app.profile.dialogs.MessageDialog;

public final class MainFragment extends BaseFragment {
    /**
     * Set in onCreateView; requireBinding fails if it is read before then.
     */
    private FragmentMainBinding binding;
    /**
     * Emptied through clearViews when the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public Context context;
    /**
     * Assigned in onViewCreated. loadUserData and observeViewModel throw an uninitialized-property
     * exception if they run before that, which the lifecycle order onViewCreated then onResume
     * avoids.
     */
    private AuthVM viewModel;
    private final String TAG = "MainActivity";
    /**
     * sideKey is the argument name onFabClick puts in its bundle; chatsKey and callsKey are its
     * possible values and also the values currentTab takes.
     */
    private final String sideKey = "side";
    private final String chatsKey = "Chats";
    private final String callsKey = "Calls";
    /**
     * Starts as Chats because the listener is added after setupViewPager(0), so it is not told
     * about that first page. The listener later writes the literals "Chats" and "Calls", which
     * equal the keys, so showSideMenu's comparisons still match.
     */
    private String currentTab = this.chatsKey;
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrollStateChanged(int scrollState) {
            // 0 is ViewPager.SCROLL_STATE_IDLE: once motion stops, the pager is snapped to the tab
            // selected in the TabLayout.
            if (scrollState == 0) {
                int position = MainFragment.this.requireBinding().tabs.getSelectedTabPosition();
                MainFragment.this.requireBinding().viewPager.setCurrentItem(position, true);
            }
            Log.d(MainFragment.this.getTAG(), Intrinsics.stringPlus("onPageScrollStateChanged: State: ", Integer.valueOf(scrollState)));
        }

        public void onPageScrolled(int i, float f, int i2) {
        }

        // Position 0 is chats and 1 is calls; any other position changes nothing. Both branches
        // enable the host's bottom navigation, hide fab, show fab1, give fab the page's icon and
        // record the tab name.
        public void onPageSelected(int i) {
            if (i != 0) {
                if (i == 1) {
                    MainFragment.this.setNavigationEnabled(true);
                    MainFragment.this.requireBinding().fab.setImageDrawable(MainFragment.this.requireActivity().getDrawable(R.drawable.ic_add_ic_call_white_24dp));
                    MainFragment.this.requireBinding().fab.hide();
                    MainFragment.this.requireBinding().fab1.show();
                    MainFragment.this.setCurrentTab("Calls");
                    return;
                }
                return;
            }
            MainFragment.this.setNavigationEnabled(true);
            MainFragment.this.requireBinding().fab.hide();
            MainFragment.this.requireBinding().fab1.show();
            MainFragment.this.requireBinding().fab.setImageDrawable(MainFragment.this.requireActivity().getDrawable(R.drawable.ic_comment_white_24dp));
            MainFragment.this.setCurrentTab("Chats");
        }
    };

    /**
     * Creates both page fragments once in its constructor and serves them by index. PAGE_COUNT
     * must stay equal to the number of fragments added, because getItem indexes the list directly.
     */
    public static final class MainPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragmentList;
        public static final Companion Companion = new Companion(null);
        private static final int PAGE_COUNT = 2;

        /**
         * Has no members; the constructor taking a DefaultConstructorMarker only delegates to the
         * private one.
         */
        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        public MainPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
            Intrinsics.checkNotNullParameter(fm, "fm");
            this.fragmentList = new ArrayList<>();
            // Insertion order fixes the positions: ChatFragment is 0 and CallTabFragment is 1,
            // which the page listener, search, fab, back handler and addTabIcons all assume.
            this.fragmentList.add(new ChatFragment());
            this.fragmentList.add(new CallTabFragment());
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0..1 throws IndexOutOfBoundsException from the ArrayList.
            Fragment fragment = this.fragmentList.get(position);
            Intrinsics.checkNotNullExpressionValue(fragment, "mFragmentList[position]");
            return fragment;
        }
    }

    /**
     * Returns the binding or fails with an exception when it is still null, which is the case
     * before onCreateView.
     */
    private final FragmentMainBinding requireBinding() {
        FragmentMainBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    public final String getTAG() {
        return this.TAG;
    }

    /**
     * Builds a fresh adapter on each call, so both pages are created anew. It is called with 0
     * from observeViewModel and with 1 after the call log is cleared.
     */
    private final void setupViewPager(int tab) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // Behavior 1 is FragmentStatePagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only
        // the visible page reaches the resumed state.
        MainPagerAdapter adapter = new MainPagerAdapter(childFragmentManager, 1);
        // With only two pages, a limit of 1 keeps the other page alive while it is off screen.
        requireBinding().viewPager.setOffscreenPageLimit(1);
        requireBinding().viewPager.setAdapter(adapter);
        // Set before the tabs are linked, so the TabLayout selects the tab for this item.
        requireBinding().viewPager.setCurrentItem(tab);
        requireBinding().fab1.show();
        // setupWithViewPager recreates the tabs from the adapter, so addTabIcons has to run after
        // it to attach the custom views again.
        requireBinding().tabs.setupWithViewPager(requireBinding().viewPager);
        addTabIcons(requireBinding().tabs.getTabCount());
    }

    /**
     * Shown through the child fragment manager and tagged with the dialog's simple class name.
     */
    private final void showMessageDialog(String message) {
        MessageDialog messageDialog = new MessageDialog(message);
        messageDialog.show(getChildFragmentManager(), MessageDialog.class.getSimpleName());
    }

    private final void loadUserData() {
        PrefsStore prefStore = new PrefsStore(requireActivity());
        String userId = prefStore.getString("user_id", "");
        AuthVM authVM = this.viewModel;
        if (authVM == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        MainFragment mainFragment = this;
        // The request carries the stored token under the Bearer scheme. Each onResume calls
        // getUserStatus again and observes the result with the fragment itself as owner, not the
        // view lifecycle.
        authVM.getUserStatus("Bearer " + new PrefsStore(requireActivity()).getString("acesstoken", "") + "", userId).observe(mainFragment, response -> onUserStatusLoaded(mainFragment, response));
    }

    // Logs out when the server reports a different device id for this account
    private static final void onUserStatusLoaded(MainFragment this$0, ResponseUserStatus response) {
        String deviceId;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            // areEqual against a boxed true treats a null status like false, so only a confirmed
            // true response is checked.
            if (Intrinsics.areEqual(response.getStatus(), (Object) true)) {
                this$0.hideKeyboard();
                this$0.cancelProgressDialog();
                UserData data = response.getData();
                // Missing data leaves deviceId null, and that null still goes into the comparison
                // below.
                if (data == null) {
                    deviceId = null;
                } else {
                    deviceId = data.getDeviceId();
                }
                AppUtils appUtils = AppUtils.INSTANCE;
                Activity requireActivity = this$0.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // areEqual is a null-safe equals, so any mismatch between the server's device id
                // and this device's Android id, including one side being null, triggers the
                // logout.
                if (!Intrinsics.areEqual(deviceId, appUtils.getAndroidId(requireActivity))) {
                    this$0.logoutOnOtherDevice();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Chooses the menu from currentTab: Chats gives the side-options menu, Calls gives the calls
     * menu, and any other value shows nothing.
     */
    private final void showSideMenu(View anchor) {
        PopupMenu menu;
        if (Intrinsics.areEqual(this.currentTab, this.chatsKey)) {
            menu = new PopupMenu(requireActivity(), anchor);
            menu.getMenuInflater().inflate(R.menu.menu_main_activity_side_options, menu.getMenu());
            menu.setOnMenuItemClickListener(menuItem -> onChatsMenuItemClick(this, menuItem));
        } else if (!Intrinsics.areEqual(this.currentTab, this.callsKey)) {
            return;
        } else {
            menu = new PopupMenu(requireActivity(), anchor);
            menu.getMenuInflater().inflate(R.menu.menu_main_activity_calls, menu.getMenu());
            menu.setOnMenuItemClickListener(menuItem -> onCallsMenuItemClick(this, menuItem));
        }
        menu.show();
    }

    /**
     * Only the new-group item has an action. Every item returns true, so each click counts as
     * handled.
     */
    private static final boolean onChatsMenuItemClick(MainFragment this$0, MenuItem it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int itemId = it.getItemId();
        if (itemId == R.id.menu_main_new_group) {
            PrefsStore prefStore = new PrefsStore(this$0.requireActivity());
            // The flag is stored as a string. parseBoolean is true only for "true" in any letter
            // case, and any other stored value, or a missing one, lets the action go ahead.
            if (!Boolean.parseBoolean(prefStore.getString("isBlockedByAdmin", ""))) {
                this$0.openNewGroup();
            } else {
                String string = this$0.getString(R.string.you_have_been_blocked_by_admin);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.you_have_been_blocked_by_admin)");
                this$0.showMessageDialog(string);
            }
        }
        return true;
    }

    private static final boolean onCallsMenuItemClick(MainFragment this$0, MenuItem it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int itemId = it.getItemId();
        // Only the clear-call-log item has an action; the blocked check works as in
        // onChatsMenuItemClick.
        if (itemId == R.id.menu_main_clear_call_log) {
            PrefsStore prefStore = new PrefsStore(this$0.requireActivity());
            if (!Boolean.parseBoolean(prefStore.getString("isBlockedByAdmin", ""))) {
                AppDb.Companion companion = AppDb.Companion;
                Activity requireActivity = this$0.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                AppDb database = companion.getDatabase(requireActivity);
                Intrinsics.checkNotNull(database);
                // Deletion runs only when at least one call is stored; otherwise the user gets a
                // toast and nothing changes.
                if (!database.getChatDao().getAllCalls().isEmpty()) {
                    Activity requireActivity2 = this$0.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                    AppDb database2 = companion.getDatabase(requireActivity2);
                    Intrinsics.checkNotNull(database2);
                    database2.getChatDao().deleteAllCalls();
                    this$0.showToast("Call log deleted");
                    // Rebuilds the pager on page 1, so the calls page is created anew from the
                    // emptied table and stays on screen.
                    this$0.setupViewPager(1);
                } else {
                    this$0.showToast("No Call log found");
                }
            } else {
                String string = this$0.getString(R.string.you_have_been_blocked_by_admin);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.you_have_been_blocked_by_admin)");
                this$0.showMessageDialog(string);
            }
        }
        return true;
    }

    /**
     * Reached only from onChatsMenuItemClick when the user is not blocked. It calls the draft DAO
     * helper before navigating to the new-group screen through the navigation graph.
     */
    private final void openNewGroup() {
        AppDb.Companion companion = AppDb.Companion;
        Activity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        AppDb database = companion.getDatabase(requireActivity);
        Intrinsics.checkNotNull(database);
        // Clears drafts using the DAO's default argument
        UserStatusDao.setVisibleWithDefaults(database.getDraftDao(), false, 1, null);
        NavController findNavController = Navigation.findNavController(requireView());
        findNavController.navigate(R.id.action_mainFragment_to_newgroupFragment);
    }

    /**
     * Called by the page listener with "Chats" or "Calls"; showSideMenu reads the value.
     */
    public final void setCurrentTab(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.currentTab = str;
    }

    /**
     * Filled from the inflater's context in onCreateView.
     */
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
        // attachToParent is false because the fragment manager attaches the returned root itself.
        this.binding = FragmentMainBinding.inflate(inflater, container, false);
        View root = requireBinding().getRoot();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the device check repeats whenever the user comes back to this
        // screen.
        loadUserData();
    }

    /**
     * BaseFragment hook, called from onDestroyView.
     */
    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the fragment, so the view model outlives view recreation; the factory is given
        // an AuthRepository built on the ApiService class.
        this.viewModel = (AuthVM) new ViewModelProvider(this, new UserViewModelFactory(new AuthRepository(ApiService.class))).get(AuthVM.class);
        // Builds the pager as well as the observers, so it has to come before the page listener is
        // added and before anything reads the adapter.
        observeViewModel();
        requireBinding().viewPager.addOnPageChangeListener(this.pageChangeListener);
        requireBinding().viewPager.setPagingEnabled(false);
        // Tied to the view lifecycle, so the callback is removed with the view. Back on the chats
        // page closes every activity in the task affinity; back on the calls page returns to
        // chats.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (MainFragment.this.requireBinding().viewPager.getCurrentItem() == 0) {
                    MainFragment.this.requireActivity().finishAffinity();
                } else {
                    MainFragment.this.requireBinding().viewPager.setCurrentItem(0);
                }
            }
        });
        MainFragment mainFragment = this;
        requireBinding().toolbar.setOnMenuItemClickListener(menuItem -> onToolbarMenuItemClick(mainFragment, menuItem));
        requireBinding().fab.setOnClickListener(view2 -> onFabClick(mainFragment, view2));
    }

    /**
     * Returns false for items it does not know, so they stay unhandled here. Search opens the chat
     * search on page 0 and the call search on page 1, and other pages are consumed with no
     * navigation.
     */
    private static final boolean onToolbarMenuItemClick(MainFragment this$0, MenuItem it) {
        NavController direction;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int itemId = it.getItemId();
        if (itemId != R.id.menu_search) {
            if (itemId != R.id.menu_sidemenu) {
                return false;
            }
            // The anchor is looked up in the activity's hierarchy, where the toolbar's item view
            // lives; if it is not found, the not-null check throws.
            View view = this$0.requireActivity().findViewById(R.id.menu_sidemenu);
            Intrinsics.checkNotNullExpressionValue(view, "requireActivity().findViewById(R.id.menu_sidemenu)");
            this$0.showSideMenu(view);
            return true;
        }
        int tableNo = this$0.requireBinding().viewPager.getCurrentItem();
        if (tableNo != 0) {
            if (tableNo != 1) {
                return true;
            }
            direction = Navigation.findNavController(this$0.requireView());
            direction.navigate(R.id.action_mainFragment_to_searchcallFragment);
            return true;
        }
        direction = Navigation.findNavController(this$0.requireView());
        direction.navigate(R.id.action_mainFragment_to_searchChatFragment);
        return true;
    }

    /**
     * Opens contacts with a "side" argument naming the current page, for example {side: "Calls"}
     * on page 1. Any page other than 0 or 1 returns without navigating.
     */
    private static final void onFabClick(MainFragment this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Bundle bundle = new Bundle();
        String str = this$0.sideKey;
        // This initial value is replaced in both branches that go on to navigate.
        String tabNo = this$0.callsKey;
        int tableNo = this$0.requireBinding().viewPager.getCurrentItem();
        if (tableNo != 0) {
            if (tableNo == 1) {
                tabNo = this$0.callsKey;
            } else {
                return;
            }
        } else {
            tabNo = this$0.chatsKey;
        }
        bundle.putString(str, tabNo);
        NavController findNavController = Navigation.findNavController(this$0.requireView());
        findNavController.navigate(R.id.action_mainFragment_to_contactsFragment, bundle);
    }

    /**
     * Sets up the pager first; the two observers follow.
     */
    private final void observeViewModel() {
        setupViewPager(0);
        BaseViewModel baseViewModel = this.viewModel;
        if (baseViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        // Both observers use the view lifecycle as owner. They go with this fragment's view
        // and are added again each time the view is recreated.
        baseViewModel.getLoadingState().observe(getViewLifecycleOwner(), event -> onLoadingState(event));
        BaseViewModel baseViewModel2 = this.viewModel;
        if (baseViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        MainFragment mainFragment = this;
        baseViewModel2.getMessageState().observe(getViewLifecycleOwner(), event -> onMessageState(mainFragment, event));
    }

    private static final void onLoadingState(Event event) {
        Object loadingState = event.getContentIfNotHandled();
    }

    /**
     * Content is a Triple of status code, message and success flag, unpacked in that order; null
     * content skips handling.
     */
    private static final void onMessageState(MainFragment this$0, Event event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Triple response = (Triple) event.getContentIfNotHandled();
        if (response != null) {
            int code = ((Number) response.component1()).intValue();
            String message = (String) response.component2();
            boolean success = ((Boolean) response.component3()).booleanValue();
            // A 401 means the session is no longer valid on this device
            if (code == 401) {
                this$0.logoutOnOtherDevice();
            }
        }
    }

    /**
     * Runs in order: disconnect the socket, clear preferences except the VPN entries, close the
     * database, stop the reconnection service, then open AuthActivity and finish this one. Every
     * step before the switch uses requireActivity, so it must run while the fragment is attached.
     */
    private final void logoutOnOtherDevice() {
        SocketHandler.Companion.get().disconnect();
        PrefsStore prefStore = new PrefsStore(requireActivity());
        prefStore.clearAllExceptVpn();
        AppDb.Companion companion = AppDb.Companion;
        Activity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        AppDb database = companion.getDatabase(requireActivity);
        Intrinsics.checkNotNull(database);
        database.close();
        Activity requireActivity2 = requireActivity();
        requireActivity2.stopService(new Intent(requireActivity(), SocketReconnectionService.class));
        startActivityAndFinish(requireActivity(), AuthActivity.class, null);
        showToast("You logged in another device");
    }

    /**
     * Builds a customtab view for each tab: index 0 gets the chat icon and title, index 1 the call
     * icon and title, and in both the counter ends up GONE (visibility 8). Inflating with a null
     * root lets the tab supply the layout params.
     */
    public final void addTabIcons(int tabCount) {
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = requireBinding().tabs.getTabAt(i);
            View view = LayoutInflater.from(requireContext()).inflate(R.layout.customtab, (ViewGroup) null);
            ImageView tabIcon = (ImageView) view.findViewById(R.id.tabIcon);
            TextView tabCounter = (TextView) view.findViewById(R.id.tabCounter);
            if (i != 0) {
                if (i == 1) {
                    tabIcon.setImageResource(R.drawable.ic_tab_call);
                    ((TextView) view.findViewById(R.id.tabTitle)).setText(R.string.call_info_calls);
                    tabCounter.setVisibility(8);
                }
            } else {
                tabIcon.setImageResource(R.drawable.ic_tab_chat);
                ((TextView) view.findViewById(R.id.tabTitle)).setText(R.string.title_chats);
                AppDb.Companion companion = AppDb.Companion;
                Context requireContext = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                AppDb database = companion.getDatabase(requireContext);
                Intrinsics.checkNotNull(database);
                // When countChats is not zero, for example 3, the counter text becomes "3" through
                // a second query; the following line then sets the counter to GONE either way.
                if (database.getSettingsDao().countChats() != 0) {
                    Context requireContext2 = requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                    AppDb database2 = companion.getDatabase(requireContext2);
                    Intrinsics.checkNotNull(database2);
                    tabCounter.setText(String.valueOf(database2.getSettingsDao().countChats()));
                }
                tabCounter.setVisibility(8);
            }
            // getTabAt returns null for an index with no tab, and the inflated view is then
            // dropped.
            if (tab != null) {
                tab.setCustomView(view);
            }
        }
    }

    /**
     * Acts only when the host is MainActivity; with another host, or none (getActivity null),
     * nothing happens.
     */
    public final void setNavigationEnabled(boolean value) {
        MainActivity mainActivity;
        FragmentActivity mainActivity2 = getActivity();
        if (mainActivity2 instanceof MainActivity) {
            mainActivity = (MainActivity) mainActivity2;
        } else {
            mainActivity = null;
        }
        if (mainActivity != null) {
            mainActivity.slideBottomNav(value);
        }
    }

    /**
     * clearViews runs after the superclass has torn down the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
