/*
 * Binds the activity_create_pin layout: a RelativeLayout root with a PassCodeView, a nested
 * RelativeLayout called rlSkip and two text views. The inflate overloads build the tree from
 * R.layout.activity_create_pin and hand it to bind, and bind can also take a view inflated
 * elsewhere. Each instance keeps only final references to those views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvador.vaves.R;

import in.arjsna.passcodeview.PassCodeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreatePinActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PassCodeView passCodeView;

  /**
   * Found under ID rlSkip. It is a nested RelativeLayout and a separate object from the root.
   */
  @NonNull
  public final RelativeLayout rlSkip;

  @NonNull
  public final TextView tvMobiletext;

  /**
   * Found under ID tvpintitle, which is spelled the same as the field.
   */
  @NonNull
  public final TextView tvpintitle;

  private CreatePinActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull PassCodeView passCodeView, @NonNull RelativeLayout rlSkip,
      @NonNull TextView tvMobiletext, @NonNull TextView tvpintitle) {
    this.rootView = rootView;
    this.passCodeView = passCodeView;
    this.rlSkip = rlSkip;
    this.tvMobiletext = tvMobiletext;
    this.tvpintitle = tvpintitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that never touches a parent: the null parent and false flag skip the addView branch
    // entirely.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root instead of parent, and that root
    // is what bind expects. parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_create_pin, parent, false);
    // attachToParent true with a null parent would reach addView on null, so callers pass a parent
    // whenever they ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up pass_code_view, rlSkip, tv_mobiletext and tvpintitle in that order. The order only
   * decides which ID is named when more than one is absent.
   */
  @NonNull
  public static CreatePinActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.pass_code_view;
      PassCodeView passCodeView = ViewBindings.findChildViewById(rootView, id);
      if (passCodeView == null) {
        break missingId;
      }

      id = R.id.rlSkip;
      RelativeLayout rlSkip = ViewBindings.findChildViewById(rootView, id);
      if (rlSkip == null) {
        break missingId;
      }

      id = R.id.tv_mobiletext;
      TextView tvMobiletext = ViewBindings.findChildViewById(rootView, id);
      if (tvMobiletext == null) {
        break missingId;
      }

      id = R.id.tvpintitle;
      TextView tvpintitle = ViewBindings.findChildViewById(rootView, id);
      if (tvpintitle == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root happens only after all four lookups succeeded.
      return new CreatePinActivityBinding((RelativeLayout) rootView, passCodeView, rlSkip,
          tvMobiletext, tvpintitle);
    }
    // Resolves the failing ID to its resource name so the message names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
