/*
 * Privacy settings screen that shows a count read from the app database and links to a
 * blocked-users screen through the navigation graph. onCreateView creates the binding.
 * onViewCreated wires the toolbar back arrow, fills the count and sets the row click.
 * onDestroyView clears the view cache. The database is obtained through
 * AppDb.Companion.getDatabase, with the host activity as the argument.
 */
package com.obvador.vaves.view.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import base.BaseFragment;

import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;

import app.databinding.FragmentPrivacyBinding;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PrivacyFragment extends BaseFragment {
   private FragmentPrivacyBinding binding;
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   private static final void navigateBack(PrivacyFragment this$0, View it) {
      this$0.requireActivity().onBackPressed();
   }

   private static final void openBlockedUsers(PrivacyFragment this$0, View it) {
      View rootView = this$0.requireView();
      // The controller is found from the fragment's root view, and navigate throws unless this
      // action is reachable from the destination currently shown.
      Navigation.findNavController(rootView).navigate(R.id.action_privacyFragment_to_blockedUserFragment);
   }

   @Override
   public void clearViews() {
      this.viewCache.clear();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      FragmentPrivacyBinding currentBinding = this.binding;
      currentBinding.toolbar.setNavigationOnClickListener(it -> navigateBack(this, it));
      AppDb.Companion companion = AppDb.Companion;
      FragmentActivity activity = this.requireActivity();
      AppDb db = companion.getDatabase(activity);

      // Shows how many users are stored as blocked
      if (db.getAccountDao().getAll().size() > 0) {
         currentBinding = this.binding;
         TextView totalView = currentBinding.tvTotalBlockUser;
         FragmentActivity activity1 = this.requireActivity();
         AppDb db1 = companion.getDatabase(activity1);
         // The text is the size of the list returned by a second getAll call, not the one tested
         // above; with three rows it becomes "3".
         totalView.setText(String.valueOf(db1.getAccountDao().getAll().size()));
      } else {
         currentBinding = this.binding;
         // An empty list writes the literal "0" directly instead of converting a size.
         currentBinding.tvTotalBlockUser.setText("0");
      }

      currentBinding = this.binding;
      currentBinding.rlPrivacy.setOnClickListener(it -> openBlockedUsers(this, it));
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.binding = FragmentPrivacyBinding.inflate(inflater, container, false);
      FragmentPrivacyBinding currentBinding = this.binding;
      return currentBinding.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViews();
   }
}
