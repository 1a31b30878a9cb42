package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.obvador.vaves.R;

import j2.a_2;
import j2.b_2;

/**
 * Binds fragment_restore_backup; both buttons are required, and bind throws naming the first one
 * not found.
 */
public final class RestoreBackupFragmentBinding implements a_2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnRestore;

  @NonNull
  public final MaterialButton btnSkip;

  private RestoreBackupFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnRestore,
      @NonNull MaterialButton btnSkip) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnRestore = btnRestore;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public RelativeLayout b() {
    return rootView;
  }

  @NonNull
  public static RestoreBackupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent, used where the view is later set as content directly.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestoreBackupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the root detached; attaching happens below only on
    // request.
    View root = inflater.inflate(R.layout.fragment_restore_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestoreBackupFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.ViewIds.app_bar;
      AppBarLayout appBar = (AppBarLayout) b_2.a(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.ViewIds.btnRestore;
      MaterialButton btnRestore = (MaterialButton) b_2.a(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      // The layout id is spelled btnSKIP; the field name btnSkip does not follow it, so both must
      // be kept in step separately.
      id = R.ViewIds.btnSKIP;
      MaterialButton btnSkip = (MaterialButton) b_2.a(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException instead of the
      // missing-view error.
      return new RestoreBackupFragmentBinding((RelativeLayout) rootView, appBar, btnRestore,
          btnSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
