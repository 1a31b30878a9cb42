/*
 * Gives typed access to the views of the fragment_searchcalllog_list layout. Its LinearLayout root
 * holds an EditText, an ImageView, a ProgressBar, a RecyclerView, a NestedScrollView, an
 * AppBarLayout and a TextView. Only the three-argument inflate exists, and it hands the new root
 * to bind. bind looks up the seven ids in order and either returns the binding or throws, naming
 * the first one missing.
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

import com.google.android.material.appbar.AppBarLayout;
import com.obvador.vaves.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchCallLogListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBackArrow;

  @NonNull
  public final ProgressBar nestedLoader;

  @NonNull
  public final RecyclerView rvSearchCall;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * An AppBarLayout found under the searchToolbar id, not app_bar. bind casts it to AppBarLayout,
   * so a different view type with this id throws ClassCastException.
   */
  @NonNull
  public final AppBarLayout searchToolbar;

  @NonNull
  public final TextView tvNoData;

  private SearchCallLogListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivBackArrow,
      @NonNull ProgressBar nestedLoader, @NonNull RecyclerView rvSearchCall,
      @NonNull NestedScrollView scroll, @NonNull AppBarLayout searchToolbar,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBackArrow = ivBackArrow;
    this.nestedLoader = nestedLoader;
    this.rvSearchCall = rvSearchCall;
    this.scroll = scroll;
    this.searchToolbar = searchToolbar;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCallLogListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself. parent only supplies layout params, and
    // it must be non-null if attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_searchcalllog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCallLogListFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivBackArrow;
      ImageView ivBackArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackArrow == null) {
        break missingId;
      }

      id = R.id.nestedLoader;
      ProgressBar nestedLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (nestedLoader == null) {
        break missingId;
      }

      id = R.id.rvSearchCall;
      RecyclerView rvSearchCall = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSearchCall == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      AppBarLayout searchToolbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      // This is the same tvNodata constant the blocked user list binding uses. Each lookup
      // searches only below rootView, so the two layouts do not interfere.
      id = R.id.tvNodata;
      TextView tvNoData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Reached once all seven views are found. The root cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new SearchCallLogListFragmentBinding((LinearLayout) rootView, etSearch, ivBackArrow,
          nestedLoader, rvSearchCall, scroll, searchToolbar, tvNoData);
    }
    // If etSearch and ivBackArrow are found but nestedLoader is absent, id is R.id.nestedLoader
    // and the message carries its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
