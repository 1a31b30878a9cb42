/*
 * Gives typed access to the views of the fragment_restore_backup layout: a RelativeLayout root
 * with an app bar and two MaterialButtons. Either inflate overload builds the layout and passes
 * its root to bind. bind checks the three ids in order and either returns a binding or throws,
 * naming the first missing id.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RestoreBackupFragmentBinding implements ViewBinding {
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestoreBackupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so no container supplies the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestoreBackupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view. addView then attaches it,
    // which requires a non-null parent when attachToParent is true.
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
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      MaterialButton btnRestore = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      // The id is btnSKIP while the field is btnSkip; the constant must match the layout's id
      // exactly.
      id = R.id.btnSKIP;
      MaterialButton btnSkip = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      return new RestoreBackupFragmentBinding((RelativeLayout) rootView, appBar, btnRestore,
          btnSkip);
    }
    // If only btnSKIP is absent, id is R.id.btnSKIP when the block breaks, and its full resource
    // name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
