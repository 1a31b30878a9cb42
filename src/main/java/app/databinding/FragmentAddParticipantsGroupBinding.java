/*
 * Binds the fragment_addparticipants_group layout. It inflates a RelativeLayout root, or takes one
 * that already exists, and finds ten required children: two AppBarLayouts, two RecyclerViews, a
 * search EditText, a back ImageView, a NestedScrollView, a TextView, a MaterialToolbar and a
 * FloatingActionButton. inflate passes the new root to bind. bind looks up each id in turn and
 * builds the binding only after all ten are found. Otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvador.vaves.R;

/**
 * A view binding wrapper that performs findViewById operations on behalf of
 * the user.
 */
public final class FragmentAddParticipantsGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both AppBarLayout fields share a type, so only their ids tell them apart: appbar for this one
   * and searchToolbar for the other.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final FloatingActionButton createGroupFab;

  @NonNull
  public final ImageView backIcon;

  /**
   * contactsRecyclerView comes from id rvContacts and selectedUsersRecyclerView from
   * rv_selected_user. Swapping these ids would bind each list to the other's view without any
   * error.
   */
  @NonNull
  public final RecyclerView contactsRecyclerView;

  @NonNull
  public final RecyclerView selectedUsersRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppBarLayout searchToolbar;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentAddParticipantsGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull EditText searchEdit,
      @NonNull FloatingActionButton createGroupFab, @NonNull ImageView backIcon,
      @NonNull RecyclerView contactsRecyclerView, @NonNull RecyclerView selectedUsersRecyclerView,
      @NonNull NestedScrollView scrollView, @NonNull AppBarLayout searchToolbar,
      @NonNull TextView headerText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.searchEdit = searchEdit;
    this.createGroupFab = createGroupFab;
    this.backIcon = backIcon;
    this.contactsRecyclerView = contactsRecyclerView;
    this.selectedUsersRecyclerView = selectedUsersRecyclerView;
    this.scrollView = scrollView;
    this.searchToolbar = searchToolbar;
    this.headerText = headerText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddParticipantsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. The root joins parent through addView
    // below, and only when attachToParent is true, so the inflated view itself is what reaches
    // bind.
    View root = inflater.inflate(R.layout.fragment_addparticipants_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddParticipantsGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Ids are checked in ascending order of name, appbar through toolbar. For example, if etSearch
    // and scroll were both absent, the appbar check would pass, the second check would break out
    // with id set to etSearch, and scroll would never be looked up.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.fabcreateGroup;
      FloatingActionButton createGroupFab = ViewBindings.findChildViewById(rootView, id);
      if (createGroupFab == null) {
        break missingId;
      }

      id = R.id.ivBackArrow;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.rvContacts;
      RecyclerView contactsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactsRecyclerView == null) {
        break missingId;
      }

      id = R.id.rv_selected_user;
      RecyclerView selectedUsersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectedUsersRecyclerView == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      AppBarLayout searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout. Because it runs
      // only after every lookup passes, a missing child is reported first.
      return new FragmentAddParticipantsGroupBinding((RelativeLayout) rootView, appBar, searchEdit,
          createGroupFab, backIcon, contactsRecyclerView, selectedUsersRecyclerView, scrollView,
          searchToolbar, headerText, toolbar);
    }
    // id holds the last value assigned before the break, which is the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
