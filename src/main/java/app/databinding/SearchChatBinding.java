/*
 * Binds the fragment_searchchattab layout: a LinearLayout root with a search app bar, an input
 * field, a back image, a list, a scroll container, a progress bar and a text view. inflate builds
 * the tree and hands its root to bind. bind finds seven children by ID and passes them, with the
 * cast root, to the private constructor. The binding cannot change once built, and it is never
 * returned with a view missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obvador.vaves.R;

public final class SearchChatBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /** search field */
  @NonNull public final EditText searchInput;

  /** to exit */
  @NonNull public final ImageView backArrow;

  /**
   * Looked up under nestedLoader, the same ID CallsFragmentBinding uses. Each binding searches
   * only its own root, so sharing IDs across layouts does not mix their views.
   */
  @NonNull public final ProgressBar loader;

  /** chat list */
  @NonNull public final RecyclerView chatList;

  @NonNull public final NestedScrollView scrollView;

  @NonNull public final AppBarLayout searchBar;

  /** search result indicator */
  @NonNull public final TextView noDataText;

  private SearchChatBinding(
      @NonNull LinearLayout rootView,
      @NonNull EditText searchInput,
      @NonNull ImageView backArrow,
      @NonNull ProgressBar loader,
      @NonNull RecyclerView chatList,
      @NonNull NestedScrollView scrollView,
      @NonNull AppBarLayout searchBar,
      @NonNull TextView noDataText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.backArrow = backArrow;
    this.loader = loader;
    this.chatList = chatList;
    this.scrollView = scrollView;
    this.searchBar = searchBar;
    this.noDataText = noDataText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchChatBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root, not the parent. The
    // manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_searchchattab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchChatBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so on a break it names the view that was not found.
    // For example, with searchToolbar missing, the five earlier views were found and tvNodata is
    // never searched.
    missingId:
    {
      id = R.id.etSearch;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.ivBackArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.nestedLoader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      AppBarLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tvNodata;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      // Argument order must match the constructor. The cast fails with ClassCastException if the
      // layout root is not a LinearLayout.
      return new SearchChatBinding(
          (LinearLayout) rootView,
          searchInput,
          backArrow,
          loader,
          chatList,
          scrollView,
          searchBar,
          noDataText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
