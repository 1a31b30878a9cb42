/*
 * Binds the views of fragment_chat_themechange, a LinearLayout root holding a Switch, an
 * ImageView, two TextViews and a RelativeLayout, into final public fields. inflate creates the
 * layout and calls bind, which resolves the five ids one by one. It either returns a fully
 * populated binding or throws, naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvador.vaves.R;

public final class ChatThemeChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch btnSwitchTheme;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView ivborder;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final TextView title;

  private ChatThemeChangeBinding(@NonNull LinearLayout rootView,
      @NonNull Switch btnSwitchTheme, @NonNull ImageView icon, @NonNull TextView ivborder,
      @NonNull RelativeLayout rlPrivacy, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSwitchTheme = btnSwitchTheme;
    this.icon = icon;
    this.ivborder = ivborder;
    this.rlPrivacy = rlPrivacy;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatThemeChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The unattached inflate returns the layout root, which is what bind casts to LinearLayout;
    // parent is used only for layout parameters and, if attachToParent is set, for addView, where
    // a null parent would throw.
    View root = inflater.inflate(R.layout.fragment_chat_themechange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatThemeChangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnSwitchTheme;
      // findChildViewById searches the views below rootView, so a btnSwitchTheme id set on the
      // root view itself would not be found.
      Switch btnSwitchTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchTheme == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivborder;
      TextView ivborder = ViewBindings.findChildViewById(rootView, id);
      if (ivborder == null) {
        break missingId;
      }

      id = R.id.rlPrivacy;
      RelativeLayout rlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The Switch is returned as found; its checked state and listeners are left to the caller.
      return new ChatThemeChangeBinding((LinearLayout) rootView, btnSwitchTheme, icon, ivborder,
          rlPrivacy, title);
    }
    // getResourceName formats the failing id as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
