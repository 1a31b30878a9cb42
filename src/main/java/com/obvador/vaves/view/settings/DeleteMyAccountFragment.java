/*
 * Screen dedicated to deleting the account. The delete button opens a non-cancelable confirm
 * dialog, and confirming checks connectivity before deleteAccount shows progress. deleteAccount
 * then calls AuthVM with the stored acesstoken as a Bearer header. onDeleteResponse either wipes
 * local data and returns to AuthActivity, or shows the server message. Error events on the view
 * model's message state end in the generic server alert, while loading events are only logged.
 * onCreateView sets mContext and binding, and onViewCreated calls initViewModel before
 * observeViewModel so the view model exists when it is read.
 */
package com.obvador.vaves.view.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomDatabase;

import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.services.SocketReconnectionService;
import com.obvador.vaves.view.auth.AuthActivity;

import app.databinding.FragmentDeleteMyAccountBinding;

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

public final class DeleteMyAccountFragment extends BaseFragment {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Read through getMContext, which throws if onCreateView has not yet set it through
     * setMContext.
     */
    public Context mContext;
    private FragmentDeleteMyAccountBinding binding;
    private AuthVM viewModel;
    private final String TAG = "DeleteFragment";

    private final void deleteAccount() {
        showProgressDialog();
        hideKeyboard();
        AuthVM vm = this.viewModel;
        if (vm == null) {
            // Always throws, so deleteAccount depends on initViewModel having run first.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm = null;
        }
        AuthVM authVM = vm;
        // The stored acesstoken is prefixed with "Bearer ", so a token abc gives "Bearer abc". The
        // response LiveData is observed with the activity as lifecycle owner.
        authVM.deleteAccount(Intrinsics.stringPlus("Bearer ", new PrefsStore(getMContext()).getString("acesstoken", ""))).observe(requireActivity(), (response) -> {
            onDeleteResponse(this, response);
        });
    }

    private static final void onDeleteResponse(final DeleteMyAccountFragment this$0, ResponseDeleteAccount response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            // A false or null status takes the else branch and only shows the message.
            if (Intrinsics.areEqual(response.getStatus(), Boolean.TRUE)) {
                this$0.cancelProgressDialog();
                this$0.hideKeyboard();
                SocketHandler.Companion.get().disconnect();
                FragmentActivity it = this$0.requireActivity();
                Intrinsics.checkNotNullExpressionValue(it, "requireActivity()");
                // On success the preferences are cleared through clearAllExceptVpn and every Room
                // table is emptied. The reconnection service is then stopped and AuthActivity
                // opens while this activity finishes.
                new PrefsStore(it).clearAllExceptVpn();
                AppDb.Companion companion = AppDb.Companion;
                FragmentActivity it2 = this$0.requireActivity();
                Intrinsics.checkNotNullExpressionValue(it2, "requireActivity()");
                RoomDatabase db = companion.getDatabase(it2);
                Intrinsics.checkNotNull(db);
                db.clearAllTables();
                this$0.requireActivity().stopService(new Intent(this$0.requireActivity(), SocketReconnectionService.class));
                this$0.startActivityAndFinish(this$0.requireActivity(), AuthActivity.class, null);
                // The toast shows the message from the server response, not a fixed string.
                this$0.showToast(response.getMessage());
            } else {
                this$0.cancelProgressDialog();
                // String.valueOf turns a null message into the text null rather than throwing.
                this$0.showAlert(String.valueOf(response.getMessage()));
            }
        } catch (Exception ex) {
            // Failures while handling the response are ignored.
        }
    }

    private final FragmentDeleteMyAccountBinding getBinding() {
        FragmentDeleteMyAccountBinding fragmentDeleteMyAccountBinding = this.binding;
        // checkNotNull throws a NullPointerException if this runs before onCreateView has inflated
        // the binding.
        Intrinsics.checkNotNull(fragmentDeleteMyAccountBinding);
        return fragmentDeleteMyAccountBinding;
    }

    private static final void onBackClicked(DeleteMyAccountFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.requireActivity().onBackPressed();
    }

    private final void observeViewModel() {
        BaseViewModel vm = this.viewModel;
        BaseViewModel vm2 = null;
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm = null;
        }
        vm.getLoadingState().observe(requireActivity(), (event) -> {
            onProfileObserved(this, event);
        });
        BaseViewModel vm3 = this.viewModel;
        if (vm3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        } else {
            vm2 = vm3;
        }
        vm2.getMessageState().observe(requireActivity(), (event) -> {
            onDeleteObserved(this, event);
        });
    }

    /**
     * Loading events only log the Pair's second value under the DeleteFragment tag; nothing on
     * screen changes.
     */
    private static final void onProfileObserved(DeleteMyAccountFragment this$0, Event event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Pair status = (Pair) event.getContentIfNotHandled();
        if (status != null) {
            Log.d(this$0.TAG, Intrinsics.stringPlus("setupObserver: ", status.getSecond()));
        }
    }

    /**
     * Every message event with content, whatever its code, closes the keyboard and the progress
     * dialog and shows server_alert. The code and text are only logged, so code 400 with message X
     * still shows server_alert.
     */
    private static final void onDeleteObserved(DeleteMyAccountFragment this$0, Event event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Triple it = (Triple) event.getContentIfNotHandled();
        if (it != null) {
            Log.d(this$0.TAG, Intrinsics.stringPlus("setupObserver: ", it.getSecond()));
            Log.d(this$0.TAG, Intrinsics.stringPlus("setupObserver: ", it.getFirst()));
            this$0.hideKeyboard();
            this$0.cancelProgressDialog();
            String string = this$0.getResources().getString(R.string.server_alert);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.server_alert)");
            this$0.showAlert(string);
        }
    }

    private final void setupDeleteButton() {
        getBinding().btnDeleteAccount.setOnClickListener((v) -> {
            onDeleteButtonClicked(this, v);
        });
    }

    private static final void onDeleteButtonClicked(DeleteMyAccountFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showConfirmDialog();
    }

    private final void initViewModel() {
        AuthRepository repository = new AuthRepository(ApiService.class);
        this.viewModel = new ViewModelProvider(this, new UserViewModelFactory(repository)).get(AuthVM.class);
    }

    private final void showAlert(String message) {
        new MessageDialog(message).show(getChildFragmentManager(), MessageDialog.class.getSimpleName());
    }

    private final void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(getResources().getString(R.string.alert_confirmation));
        builder.setMessage(getResources().getString(R.string.alert_confirmation_msg));
        // Uses the platform's ic_delete drawable as the dialog icon.
        builder.setIcon(android.R.drawable.ic_delete);
        builder.setPositiveButton(getResources().getString(R.string.alert_confirmation_yes), (dialogInterface, i) -> {
            onDeleteConfirmed(this, dialogInterface, i);
        });
        builder.setNegativeButton(getResources().getString(R.string.alert_confirmation_no), (dialogInterface, i) -> {
            onDeleteCancelled(dialogInterface, i);
        });
        Dialog it = builder.create();
        Intrinsics.checkNotNullExpressionValue(it, "builder.create()");
        // Not cancelable, so only the yes or no button closes it.
        it.setCancelable(false);
        it.show();
    }

    private static final void onDeleteConfirmed(DeleteMyAccountFragment this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ConnectivityHelper connectivityHelper = ConnectivityHelper.INSTANCE;
        Context context = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Only a nonzero connection type sends the request; zero shows alert_internet and sends
        // nothing.
        if (connectivityHelper.getConnectionType(context) != 0) {
            this$0.deleteAccount();
        } else {
            String string = this$0.getResources().getString(R.string.alert_internet);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.alert_internet)");
            this$0.showAlert(string);
        }
    }

    /**
     * AlertDialog closes itself after the click, so cancelling needs no action.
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
        getBinding().toolbar.setNavigationOnClickListener((v) -> {
            onBackClicked(this, v);
        });
        // initViewModel creates viewModel, which observeViewModel reads and throws without.
        // setupDeleteButton can sit between the two because the request starts only on a tap.
        initViewModel();
        setupDeleteButton();
        observeViewModel();
    }

    public final Context getMContext() {
        Context context = this.mContext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        return null;
    }

    public final void setMContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = inflater.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "inflater.context");
        setMContext(context);
        // attachToParent is false because the fragment manager attaches the returned root itself.
        this.binding = FragmentDeleteMyAccountBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override

    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
