/*
 * Binds the views of the create groups screen, whose root is a RelativeLayout. inflate builds the
 * layout from fragment_create_groups, attaches it to the given parent only on request, and then
 * delegates to bind. bind looks up eleven child views by id in a fixed order and throws a
 * NullPointerException naming the first one absent. Otherwise it passes all of them, with the cast
 * root, to the private constructor, and the resulting object only holds these references.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvador.vaves.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCreateGroupsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under R.id.appbar; searchToolbar is a second AppBarLayout with its own id, so the
   * two are told apart only by id.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FloatingActionButton fabCreateGroup;

  @NonNull
  public final ImageView ivBackArrow;

  @NonNull
  public final TextView noContacts;

  /**
   * rvContacts and rvSelectedUser share the RecyclerView type, so a swapped id in the layout would
   * still bind without error.
   */
  @NonNull
  public final RecyclerView rvContacts;

  @NonNull
  public final RecyclerView rvSelectedUser;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppBarLayout searchToolbar;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private and called only from bind after every lookup succeeded; several parameters share a
   * type, so the argument order must match the field list exactly.
   */
  private FragmentCreateGroupsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull EditText etSearch, @NonNull FloatingActionButton fabCreateGroup,
      @NonNull ImageView ivBackArrow, @NonNull TextView noContacts, @NonNull RecyclerView rvContacts,
      @NonNull RecyclerView rvSelectedUser, @NonNull NestedScrollView scroll,
      @NonNull AppBarLayout searchToolbar, @NonNull TextView textView12,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.etSearch = etSearch;
    this.fabCreateGroup = fabCreateGroup;
    this.ivBackArrow = ivBackArrow;
    this.noContacts = noContacts;
    this.rvContacts = rvContacts;
    this.rvSelectedUser = rvSelectedUser;
    this.scroll = scroll;
    this.searchToolbar = searchToolbar;
    this.textView12 = textView12;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent set to true requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentCreateGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so LayoutInflater can build layout params from it, while false keeps the
    // root detached until the explicit addView below; this way bind always receives the inflated
    // root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_create_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child surfaces here as the NullPointerException from bind, after the root may
    // already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateGroupsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // If appbar is missing, id stays R.id.appbar and none of the later ten lookups run.
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The lookup result is assigned to the declared field type, so a view of another class under
      // this id fails with ClassCastException instead of the missing-view message.
      id = R.id.fabcreateGroup;
      FloatingActionButton fabCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateGroup == null) {
        break missingId;
      }

      id = R.id.ivBackArrow;
      ImageView ivBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBackArrow == null) {
        break missingId;
      }

      id = R.id.no_contacts;
      TextView noContacts = ViewBindings.findChildViewById(rootView, id);
      if (noContacts == null) {
        break missingId;
      }

      id = R.id.rvContacts;
      RecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.rv_selected_user;
      RecyclerView rvSelectedUser = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedUser == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      AppBarLayout searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; a root that is not a RelativeLayout fails
      // this cast with ClassCastException.
      return new FragmentCreateGroupsBinding((RelativeLayout) rootView, appBar, etSearch,
          fabCreateGroup, ivBackArrow, noContacts, rvContacts, rvSelectedUser, scroll,
          searchToolbar, textView12, toolbar);
    }
    // Converts the last id tried, the one that failed, into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
