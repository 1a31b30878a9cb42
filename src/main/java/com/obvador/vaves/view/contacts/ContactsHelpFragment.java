/*
 * Shows a contacts help screen whose only behaviour is a toolbar back button. onCreateView keeps
 * the inflater's context and inflates ContactsHelpBinding, and onViewCreated then wires the
 * toolbar's navigation click to navigateUp. onDestroyView empties viewCache through clearViews.
 */
package com.obvador.vaves.view.contacts;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import app.databinding.ContactsHelpBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import base.BaseFragment;

public final class ContactsHelpFragment extends BaseFragment {

    private ContactsHelpBinding binding;
    private Context viewContext;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Throws NullPointerException if called before onCreateView has assigned binding.
     */
    private final ContactsHelpBinding getBinding() {
        ContactsHelpBinding contactsHelpBinding = this.binding;
        Intrinsics.checkNotNull(contactsHelpBinding);
        return contactsHelpBinding;
    }

    private static final void onViewCreated$lambda$0(ContactsHelpFragment contactsHelpFragment, View view) {
        Intrinsics.checkNotNullParameter(contactsHelpFragment, "this$0");
        // The nav controller is found from the fragment's root view, so this only works while that
        // view exists.
        Navigation.findNavController(contactsHelpFragment.requireView()).navigateUp();
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getBinding().toolbar.setNavigationOnClickListener(view1 -> onViewCreated$lambda$0(this, view1));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Context context = layoutInflater.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "inflater.context");
        this.viewContext = context;
        // Inflated without attaching to viewGroup, because the fragment framework adds the
        // returned root itself.
        this.binding = ContactsHelpBinding.inflate(layoutInflater, viewGroup, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only viewCache is emptied; the binding field keeps its last value.
        clearViews();
    }
}
