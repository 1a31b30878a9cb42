package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.obvador.vaves.R;

import j2.a_2;
import j2.b_2;

/**
 * Binds fragment_blockeduserlist; the list, its scroll container and the empty-state text are all
 * required, so a layout variant lacking any of them cannot be bound.
 */
public final class BlockedUserListFragmentBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvNoData;

  private BlockedUserListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout b() {
    return rootView;
  }

  @NonNull
  public static BlockedUserListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached; attaching happens below only when asked, so the same bind path
    // serves both cases.
    View root = inflater.inflate(R.layout.fragment_blockeduserlist, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedUserListFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.ViewIds.app_bar;
      AppBarLayout appBar = (AppBarLayout) b_2.a(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.ViewIds.nestScrollview;
      NestedScrollView nestedScrollView = (NestedScrollView) b_2.a(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The field name differs from the layout id rvBlockedUser; renaming the id in the layout
      // requires changing this constant, not the field.
      id = R.ViewIds.rvBlockedUser;
      RecyclerView recyclerView = (RecyclerView) b_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.ViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) b_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The id is tvNodata while the field is tvNoData; the lookup depends on the id's exact
      // spelling.
      id = R.ViewIds.tvNodata;
      TextView tvNoData = (TextView) b_2.a(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException after every lookup
      // has succeeded.
      return new BlockedUserListFragmentBinding((LinearLayout) rootView, appBar, nestedScrollView,
          recyclerView, toolbar, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
