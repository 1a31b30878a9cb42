/*
 * Settings screen with a back arrow and two rows that each open a fixed web page through the
 * inherited openUrl helper. onCreateView inflates the view binding and stores it in a field.
 * onViewCreated then reads that field to attach the click listeners, so the two must run in that
 * order, which the fragment lifecycle provides.
 */
package com.obvador.vaves.view.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseFragment;

import app.databinding.HelpFragmentBinding;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HelpFragment extends BaseFragment {
   private HelpFragmentBinding binding;
   /**
    * Cleared by clearViews, which onDestroyView calls.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   /**
    * Toolbar navigation handler that hands the press to the host activity's back handling, so the
    * activity's own back stack decides where the user lands.
    */
   private static final void navigateBack(HelpFragment this$0, View it) {
      this$0.requireActivity().onBackPressed();
   }

   private static final void openTermsOfService(HelpFragment this$0, View it) {
      // requireContext throws if the fragment is no longer attached when the click arrives.
      Context context = this$0.requireContext();
      this$0.openUrl(context, "https://app.example/tos.html");
   }

   private static final void openPrivacyPolicy(HelpFragment this$0, View it) {
      Context context = this$0.requireContext();
      this$0.openUrl(context, "https://app.example/privacy.html");
   }

   @Override
   public void clearViews() {
      this.viewCache.clear();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      HelpFragmentBinding currentBinding = this.binding;
      currentBinding.toolbar.setNavigationOnClickListener(it -> navigateBack(this, it));
      currentBinding = this.binding;
      currentBinding.rltermscondition.setOnClickListener(it -> openTermsOfService(this, it));
      currentBinding = this.binding;
      currentBinding.rlPrivacy.setOnClickListener(it -> openPrivacyPolicy(this, it));
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.binding = HelpFragmentBinding.inflate(inflater, container, false);
      HelpFragmentBinding currentBinding = this.binding;
      return currentBinding.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViews();
   }
}
