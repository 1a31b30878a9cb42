/*
 * Gives typed, final references to the views of the fragment_calls layout, so callers use fields
 * instead of repeated lookups. inflate builds the view tree and passes its root to bind. bind
 * finds each required child by ID, casts the root to LinearLayout and hands all the views to the
 * private constructor. If any child is missing, bind throws rather than returning a partly filled
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvador.vaves.R;

public final class CallsFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a layout whose root is
   * another type fails with ClassCastException.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final SwipeRefreshLayout refreshLayout;

  @NonNull public final ProgressBar loader;

  /** Call entry list */
  @NonNull public final RecyclerView rvCall;

  @NonNull public final NestedScrollView scrollView;

  /** No data present layout text */
  @NonNull public final TextView noDataText;

  private CallsFragmentBinding(
      @NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ProgressBar loader,
      @NonNull RecyclerView callList,
      @NonNull NestedScrollView scrollView,
      @NonNull TextView noDataText) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.loader = loader;
    this.rvCall = callList;
    this.scrollView = scrollView;
    this.noDataText = noDataText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, while
    // a non-null parent still shapes its layout params. Attaching is done by hand below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup, so a break leaves id naming the first missing
    // view, and later lookups never run.
    missingId:
    {
      id = R.id.callRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.nestedLoader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rvCall;
      RecyclerView callList = ViewBindings.findChildViewById(rootView, id);
      if (callList == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvNodata;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      return new CallsFragmentBinding(
          (LinearLayout) rootView, refreshLayout, loader, callList, scrollView, noDataText);
    }
    // If only tvNodata is absent, id still holds R.id.tvNodata here and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
