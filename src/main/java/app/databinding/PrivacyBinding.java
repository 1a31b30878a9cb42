/*
 * Exposes the views of an inflated layout: a LinearLayout root, an app bar and toolbar, a button
 * and an icon, a RelativeLayout and a title. Only bind is provided, so the caller supplies a view
 * that is already inflated. bind looks up six children by ID, then casts the root and builds the
 * binding. The first child not found ends bind with an exception naming its ID.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.obvador.vaves.R;

public final class PrivacyBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Typed as AppBarLayout. bind's generic lookup casts to this type, so the view under app_bar
   * must be one.
   */
  @NonNull public final AppBarLayout appBar;

  /** Set PIN Button */
  @NonNull public final Button setPinButton;

  /** Security Icon */
  @NonNull public final ImageView securityPinIcon;

  @NonNull public final RelativeLayout privacyLayout;

  @NonNull public final TextView title;

  @NonNull public final MaterialToolbar toolbar;

  private PrivacyBinding(
      @NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull Button setPinButton,
      @NonNull ImageView securityPinIcon,
      @NonNull RelativeLayout privacyLayout,
      @NonNull TextView title,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.setPinButton = setPinButton;
    this.securityPinIcon = securityPinIcon;
    this.privacyLayout = privacyLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnSetPin;
      Button setPinButton = ViewBindings.findChildViewById(rootView, id);
      if (setPinButton == null) {
        break missingId;
      }

      id = R.id.iv_security_pin;
      ImageView securityPinIcon = ViewBindings.findChildViewById(rootView, id);
      if (securityPinIcon == null) {
        break missingId;
      }

      id = R.id.rlPrivacy;
      RelativeLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and the cast happens only after all six children were
      // found.
      return new PrivacyBinding(
          (LinearLayout) rootView, appBar, setPinButton, securityPinIcon, privacyLayout, title,
          toolbar);
    }
    // getResourceName turns the saved int ID into its full resource name for the message; a
    // missing toolbar, for instance, yields a name ending in toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
