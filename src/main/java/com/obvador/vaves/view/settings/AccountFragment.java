/*
 * Account settings screen offering back navigation, a link to the privacy screen and account
 * deletion. Deleting goes from a non-cancelable confirm dialog through a connectivity check to
 * deleteAccount. deleteAccount shows progress and sends the stored acesstoken as a Bearer header
 * through AuthVM. onDeleteResponse then either logs the user out or shows the server's message,
 * while error events arriving on the view model's message state go to handleResponse, which maps
 * HTTP status codes to an alert or a full logout. onCreateView sets mContext and binding, and
 * onViewCreated calls initViewModel before observeViewModel because every viewModel read throws
 * while it is unset.
 */
package com.obvador.vaves.view.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.room.RoomDatabase;

import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.services.SocketReconnectionService;
import com.obvador.vaves.view.auth.AuthActivity;

import app.databinding.RecyclerViewFragmentBinding;

import app.network.repository.AuthRepository;

import app.profile.dialogs.MessageDialog;

import app.response.ResponseDeleteAccount;

import app.socket2.SocketHandler;

import app.ui.ConnectivityHelper;
import app.ui.PrefsStore;

import app.viewmodel.AuthVM;

import app.viewmodel2.BaseViewModel;
import app.viewmodel2.Event;
import app.viewmodel2.UserViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

import api.ApiService;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Triple;
import kotlin.Pair;

import base.BaseFragment;

public final class AccountFragment extends BaseFragment {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private RecyclerViewFragmentBinding binding;
    /**
     * Set from the inflater's context in onCreateView. deleteAccount builds its PrefsStore from it
     * and throws if it is still unset.
     */
    private Context mContext;
    private final String TAG = "DeleteFragment";
    /**
     * Created by initViewModel through ViewModelProvider scoped to this fragment, so the same
     * instance survives configuration changes.
     */
    private AuthVM viewModel;

    /**
     * Shows the progress dialog before the request. The response handler and the error-event
     * handler dismiss it.
     */
    private final void deleteAccount() {
        showProgressDialog();
        hideKeyboard();
        AuthVM vm = this.viewModel;
        Context context = null;
        if (vm == null) {
            // throwUninitializedPropertyAccessException always throws, so a call before
            // initViewModel stops here and no request is sent.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm = null;
        }
        Context currentContext = this.mContext;
        if (currentContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        } else {
            context = currentContext;
        }
        // The header is Bearer, a space, then the stored acesstoken; a token abc gives "Bearer
        // abc". The returned LiveData is observed with the activity as lifecycle owner.
        vm.deleteAccount(Intrinsics.stringPlus("Bearer ", new PrefsStore(context).getString("acesstoken", ""))).observe(requireActivity(), (response) -> {
            onDeleteResponse(this, response);
        });
    }

    private static final void onDeleteResponse(final AccountFragment this$0, ResponseDeleteAccount response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            // areEqual against Boolean.TRUE sends both a false and a null status to the else
            // branch.
            if (Intrinsics.areEqual(response.getStatus(), Boolean.TRUE)) {
                this$0.cancelProgressDialog();
                this$0.hideKeyboard();
                // Logout order: close the socket, clear the stored session, stop the reconnection
                // service, then open AuthActivity, finish this activity and show the logout toast.
                SocketHandler.Companion.get().disconnect();
                FragmentActivity it = this$0.requireActivity();
                Intrinsics.checkNotNullExpressionValue(it, "requireActivity()");
                new PrefsStore(it).clearSession();
                this$0.requireActivity().stopService(new Intent(this$0.requireActivity(), SocketReconnectionService.class));
                this$0.startActivityAndFinish(this$0.requireActivity(), AuthActivity.class, null);
                this$0.showToast(this$0.getResources().getString(R.string.logoutmsg));
            } else {
                this$0.cancelProgressDialog();
                // String.valueOf turns a null message into the text null rather than throwing.
                this$0.showAlert(String.valueOf(response.getMessage()));
            }
        } catch (Exception ex) {
            // Failures while handling the response are ignored.
        }
    }

    private final RecyclerViewFragmentBinding getBinding() {
        RecyclerViewFragmentBinding recyclerViewFragmentBinding = this.binding;
        if (recyclerViewFragmentBinding == null) {
            // Throws UninitializedPropertyAccessException before onCreateView has run, so a null
            // binding is never returned.
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            return null;
        }
        return recyclerViewFragmentBinding;
    }

    private static final void onBackClicked(AccountFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.requireActivity().onBackPressed();
    }

    private static final void onPrivacyClicked(AccountFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View view = this$0.requireView();
        Intrinsics.checkNotNullExpressionValue(view, "requireView()");
        // navigate needs the fragment's view to be attached under a NavController that defines
        // this action to the privacy screen.
        Navigation.findNavController(view).navigate(R.id.action_recycleViewFragment_to_privacyFragment);
    }

    private static final void onDeleteClicked(AccountFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showConfirmDialog();
    }

    private final void observeViewModel() {
        BaseViewModel vm = this.viewModel;
        BaseViewModel baseViewModel = null;
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm = null;
        }
        vm.getLoadingState().observe(requireActivity(), (event) -> {
            onUserObserved(event);
        });
        BaseViewModel vm2 = this.viewModel;
        if (vm2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        } else {
            baseViewModel = vm2;
        }
        // Message events carry a Triple of status code, message text and a flag, and
        // handleResponse acts only when the event yields content.
        baseViewModel.getMessageState().observe(requireActivity(), (event) -> {
            handleResponse(this, event);
        });
    }

    private static final void onUserObserved(Event event) {
        Pair statusResponse = (Pair) event.getContentIfNotHandled();
    }

    private static final void handleResponse(AccountFragment this$0, Event it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null from getContentIfNotHandled skips all handling, including dismissing the progress
        // dialog.
        Triple res = (Triple) it.getContentIfNotHandled();
        if (res != null) {
            int code = ((Number) res.getFirst()).intValue();
            String message = (String) res.getSecond();
            ((Boolean) res.getThird()).booleanValue();
            this$0.hideKeyboard();
            // The keyboard and the progress dialog are cleared before the switch, so every code
            // path leaves them closed.
            this$0.cancelProgressDialog();
            switch (code) {
                // 429 and 400 show the server's own text; code 400 with message X shows X in a
                // MessageDialog.
                case 429:
                case 400:
                    this$0.showAlert(message);
                    return;
                // 401 ends the session. It disconnects the socket, calls clearAllExceptVpn on
                // PrefsStore and empties every Room table. It then stops the reconnection service
                // and returns to AuthActivity.
                case 401:
                    SocketHandler.Companion.get().disconnect();
                    FragmentActivity it2 = this$0.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(it2, "requireActivity()");
                    new PrefsStore(it2).clearAllExceptVpn();
                    AppDb.Companion companion = AppDb.Companion;
                    FragmentActivity it3 = this$0.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(it3, "requireActivity()");
                    RoomDatabase db = companion.getDatabase(it3);
                    Intrinsics.checkNotNull(db);
                    db.clearAllTables();
                    this$0.requireActivity().stopService(new Intent(this$0.requireActivity(), SocketReconnectionService.class));
                    this$0.startActivityAndFinish(this$0.requireActivity(), AuthActivity.class, null);
                    this$0.showToast(this$0.getResources().getString(R.string.logoutmsg));
                    return;
                // Any other code, for example 500 or 404, shows the generic server_alert text
                // instead of the server message.
                default:
                    String string = this$0.getResources().getString(R.string.server_alert);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.server_alert)");
                    this$0.showAlert(string);
                    return;
            }
        }
    }

    private final void initViewModel() {
        AuthRepository repository = new AuthRepository(ApiService.class);
        // The factory receives an AuthRepository built on ApiService so the provider can construct
        // AuthVM with it.
        this.viewModel = new ViewModelProvider(this, new UserViewModelFactory(repository)).get(AuthVM.class);
    }

    private final void showAlert(String message) {
        // Shown on the child fragment manager, tagged with the dialog class's simple name.
        new MessageDialog(message).show(getChildFragmentManager(), MessageDialog.class.getSimpleName());
    }

    private final void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(getResources().getString(R.string.alert_confirmation));
        builder.setMessage(getResources().getString(R.string.alert_confirmation_msg));
        builder.setPositiveButton(getResources().getString(R.string.alert_confirmation_yes), (dialogInterface, i) -> {
            onDeleteConfirmed(this, dialogInterface, i);
        });
        builder.setNegativeButton(getResources().getString(R.string.alert_confirmation_no), (dialogInterface, i) -> {
            onDeleteCancelled(dialogInterface, i);
        });
        Dialog it = builder.create();
        Intrinsics.checkNotNullExpressionValue(it, "builder.create()");
        // Not cancelable, so the user has to pick one of the two buttons.
        it.setCancelable(false);
        it.show();
    }

    private static final void onDeleteConfirmed(AccountFragment this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ConnectivityHelper connectivityHelper = ConnectivityHelper.INSTANCE;
        Context context = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Only a nonzero connection type sends the request; zero shows the alert_internet text and
        // nothing is sent.
        if (connectivityHelper.getConnectionType(context) != 0) {
            this$0.deleteAccount();
        } else {
            String string = this$0.getResources().getString(R.string.alert_internet);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.alert_internet)");
            this$0.showAlert(string);
        }
    }

    /**
     * AlertDialog dismisses itself after a button click, so declining needs no further action.
     */
    private static final void onDeleteCancelled(DialogInterface dialog, int which) {
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // initViewModel must precede observeViewModel, which reads viewModel and throws while it
        // is unset.
        initViewModel();
        observeViewModel();
        getBinding().toolbar.setNavigationOnClickListener((v) -> {
            onBackClicked(this, v);
        });
        getBinding().rlPrivacy.setOnClickListener((v) -> {
            onPrivacyClicked(this, v);
        });
        getBinding().rlDeleteMyAccount.setOnClickListener((v) -> {
            onDeleteClicked(this, v);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = inflater.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "inflater.context");
        this.mContext = context;
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        RecyclerViewFragmentBinding inflate = RecyclerViewFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater,container,false)");
        this.binding = inflate;
        return getBinding().getRoot();
    }

    @Override

    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
