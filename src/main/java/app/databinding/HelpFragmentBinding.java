/*
 * Binds the fragment_help layout: a LinearLayout root holding an AppBarLayout, a MaterialToolbar
 * and two matching sets of views. Each set has a RelativeLayout, an icon, a title and a border
 * text, and one set's IDs end in term. inflate builds the tree and passes it to bind, which
 * resolves all ten children and creates the instance. Only the three-argument inflate exists here,
 * so callers always state parent and attachToParent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.obvador.vaves.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HelpFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under ID app_bar. toolbar is searched from the root rather than from appBar, so it is
   * found wherever it sits below the root.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconterm;

  /**
   * R.id values are global to the app package, so this ivborder constant is the same one used by
   * the ivborder lookups in other layouts' bindings.
   */
  @NonNull
  public final TextView ivborder;

  @NonNull
  public final TextView ivborderterm;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout rltermscondition;

  /**
   * Found under ID title; titleterm is its counterpart in the term set.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleterm;

  @NonNull
  public final MaterialToolbar toolbar;

  private HelpFragmentBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView icon, @NonNull ImageView iconterm, @NonNull TextView ivborder,
      @NonNull TextView ivborderterm, @NonNull RelativeLayout rlPrivacy,
      @NonNull RelativeLayout rltermscondition, @NonNull TextView title,
      @NonNull TextView titleterm, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.icon = icon;
    this.iconterm = iconterm;
    this.ivborder = ivborder;
    this.ivborderterm = ivborderterm;
    this.rlPrivacy = rlPrivacy;
    this.rltermscondition = rltermscondition;
    this.title = title;
    this.titleterm = titleterm;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks ten IDs in field order. For instance, with app_bar present but icon absent, id is
   * R.id.icon when the block is left, and the message names icon.
   */
  @NonNull
  public static HelpFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconterm;
      ImageView iconterm = ViewBindings.findChildViewById(rootView, id);
      if (iconterm == null) {
        break missingId;
      }

      id = R.id.ivborder;
      TextView ivborder = ViewBindings.findChildViewById(rootView, id);
      if (ivborder == null) {
        break missingId;
      }

      id = R.id.ivborderterm;
      TextView ivborderterm = ViewBindings.findChildViewById(rootView, id);
      if (ivborderterm == null) {
        break missingId;
      }

      id = R.id.rlPrivacy;
      RelativeLayout rlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.rltermscondition;
      RelativeLayout rltermscondition = ViewBindings.findChildViewById(rootView, id);
      if (rltermscondition == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleterm;
      TextView titleterm = ViewBindings.findChildViewById(rootView, id);
      if (titleterm == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all ten children were found. A root of another type
      // throws ClassCastException instead of the missing-view error.
      return new HelpFragmentBinding((LinearLayout) rootView, appBar, icon, iconterm, ivborder,
          ivborderterm, rlPrivacy, rltermscondition, title, titleterm, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates fragment_help using parent only for layout params. attachToParent true requires a
   * non-null parent and attaches the root before bind runs, so a failed lookup throws with the
   * root already attached.
   */
  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
