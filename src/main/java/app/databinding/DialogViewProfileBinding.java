/*
 * Wraps the dialog_view_profile layout, whose ConstraintLayout root holds eight required children:
 * five ImageViews, two TextViews and a LinearLayout. Each child is exposed as a public final
 * field. A caller either inflates the layout through one of the two inflate overloads or hands an
 * existing root to bind. Both paths end in bind, which resolves every id before calling the
 * private constructor, so any instance it returns has all fields non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvador.vaves.R;

/**
 * A view binding wrapper that performs findViewById operations on behalf of
 * the user.
 */
public final class DialogViewProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final TextView contactNameText;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final LinearLayout proPicLayout;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView proPicIcon;

  @NonNull
  public final ImageView videoCallIcon;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null.
   */
  private DialogViewProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView callIcon,
      @NonNull TextView contactNameText, @NonNull ImageView infoIcon,
      @NonNull LinearLayout proPicLayout, @NonNull ImageView messageIcon,
      @NonNull TextView nameText, @NonNull ImageView proPicIcon, @NonNull ImageView videoCallIcon) {
    this.rootView = rootView;
    this.callIcon = callIcon;
    this.contactNameText = contactNameText;
    this.infoIcon = infoIcon;
    this.proPicLayout = proPicLayout;
    this.messageIcon = messageIcon;
    this.nameText = nameText;
    this.proPicIcon = proPicIcon;
    this.videoCallIcon = videoCallIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the inflater builds no layout params for the root and its layout_
    // attributes are ignored until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as the inflated ConstraintLayout rather than the parent. The
    // explicit addView below then attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_view_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // A failed lookup breaks out of this block and skips the return. id still holds the id that
    // failed, because each step assigns id before its lookup. For example, if message_iv is
    // absent, the four ids before it succeed, the fifth breaks out, and the message names
    // message_iv.
    missingId: {
      id = R.id.call_iv;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.contact_name_text;
      TextView contactNameText = ViewBindings.findChildViewById(rootView, id);
      if (contactNameText == null) {
        break missingId;
      }

      id = R.id.info_iv;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.ll_pro_pic_iv;
      LinearLayout proPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (proPicLayout == null) {
        break missingId;
      }

      id = R.id.message_iv;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.pro_pic_iv;
      ImageView proPicIcon = ViewBindings.findChildViewById(rootView, id);
      if (proPicIcon == null) {
        break missingId;
      }

      id = R.id.video_call_iv;
      ImageView videoCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoCallIcon == null) {
        break missingId;
      }

      return new DialogViewProfileBinding((ConstraintLayout) rootView, callIcon, contactNameText,
          infoIcon, proPicLayout, messageIcon, nameText, proPicIcon, videoCallIcon);
    }
    // getResourceName gives the package-qualified form ending in :id/ plus the entry name, for
    // example :id/video_call_iv. That form is appended to the fixed prefix in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
