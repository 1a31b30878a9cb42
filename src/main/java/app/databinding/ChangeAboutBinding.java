/*
 * Binds the fragment_change_about_bottom_sheet layout to typed fields: a ScrollView root holding
 * two buttons, an input field, an emoji image and a title. inflate creates the tree and calls
 * bind. bind finds each child by ID and then builds the immutable binding through the private
 * constructor. A missing child stops bind with an exception naming that view's ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.obvador.vaves.R;

/** The type Change about binding. */
public final class ChangeAboutBinding implements ViewBinding {
  @NonNull private final ScrollView rootView;

  /** Cancel Button */
  @NonNull public final Button cancelButton;

  /** Text Edit Field */
  @NonNull public final TextInputEditText editText;

  /** Emoji button */
  @NonNull public final ImageView emojiButton;

  /** Save Button */
  @NonNull public final Button saveButton;

  /** Title */
  @NonNull public final TextView title;

  private ChangeAboutBinding(
      @NonNull ScrollView rootView,
      @NonNull Button cancelButton,
      @NonNull TextInputEditText editText,
      @NonNull ImageView emojiButton,
      @NonNull Button saveButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.editText = editText;
    this.emojiButton = emojiButton;
    this.saveButton = saveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /** Inflate Change about binding. */
  @NonNull
  public static ChangeAboutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here because attachToRoot is false. When
    // attachToParent is true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_change_about_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind Change about binding. */
  @NonNull
  public static ChangeAboutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, edit_text, emoji, save, title. The first one that returns
    // null breaks out with id still set to its ID.
    missingId:
    {
      id = R.id.cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.edit_text;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.emoji;
      ImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.save;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; otherwise a ClassCastException is
      // thrown, after all five children were already found.
      return new ChangeAboutBinding(
          (ScrollView) rootView, cancelButton, editText, emojiButton, saveButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
