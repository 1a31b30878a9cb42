/*
 * Binds the activity_securitypin layout. It inflates a RelativeLayout root, or takes one that
 * already exists, and resolves four required children into public final fields: the PassCodeView,
 * a RelativeLayout and two TextViews. inflate hands the root to bind. bind builds the whole
 * binding at once through the private constructor or throws, so no partly filled instance can
 * exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvador.vaves.R;

import in.arjsna.passcodeview.PassCodeView;

/**
 * A view binding wrapper that performs findViewById operations on behalf of
 * the user.
 */
public final class ActivitySecurityPinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PassCodeView passCodeView;

  @NonNull
  public final RelativeLayout skipLayout;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final TextView pinTitleText;

  private ActivitySecurityPinBinding(@NonNull RelativeLayout rootView,
      @NonNull PassCodeView passCodeView, @NonNull RelativeLayout skipLayout,
      @NonNull TextView mobileText, @NonNull TextView pinTitleText) {
    this.rootView = rootView;
    this.passCodeView = passCodeView;
    this.skipLayout = skipLayout;
    this.mobileText = mobileText;
    this.pinTitleText = pinTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout params at this step. The root joins parent
    // through addView below, and only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_securitypin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityPinBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Ids are checked in ascending order of their names: pass_code_view, rlSkip, tv_mobiletext,
    // tvpintitle. If both rlSkip and tvpintitle were absent, id would still hold rlSkip when the
    // break fires, so rlSkip is the one reported.
    missingId: {
      id = R.id.pass_code_view;
      PassCodeView passCodeView = ViewBindings.findChildViewById(rootView, id);
      if (passCodeView == null) {
        break missingId;
      }

      id = R.id.rlSkip;
      RelativeLayout skipLayout = ViewBindings.findChildViewById(rootView, id);
      if (skipLayout == null) {
        break missingId;
      }

      id = R.id.tv_mobiletext;
      TextView mobileText = ViewBindings.findChildViewById(rootView, id);
      if (mobileText == null) {
        break missingId;
      }

      id = R.id.tvpintitle;
      TextView pinTitleText = ViewBindings.findChildViewById(rootView, id);
      if (pinTitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed in is a RelativeLayout.
      return new ActivitySecurityPinBinding((RelativeLayout) rootView, passCodeView, skipLayout,
          mobileText, pinTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
