/*
 * Binds the views of the fragment_change_name_bottom_sheet layout, a ScrollView root and six
 * children, into one object with typed public fields. inflate builds the layout and passes its
 * root to bind. bind finds each child by id in a fixed order and only then calls the private
 * constructor, so an instance exists only when every view was found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvador.vaves.R;

public final class ChangeNameBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final FrameLayout designBottomSheet;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final ImageView emoji;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView title;

  private ChangeNameBottomSheetBinding(@NonNull ScrollView rootView, @NonNull Button cancel,
      @NonNull FrameLayout designBottomSheet, @NonNull AppCompatEditText editText,
      @NonNull ImageView emoji, @NonNull Button save, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.designBottomSheet = designBottomSheet;
    this.editText = editText;
    this.emoji = emoji;
    this.save = save;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeNameBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the call returns the layout root rather than
    // parent, which bind needs for its ScrollView cast; parent still supplies the layout
    // parameters. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_change_name_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeNameBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so after a break it names the view that failed; if
    // cancel and save are both absent, only cancel is reported.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.design_bottom_sheet;
      FrameLayout designBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (designBottomSheet == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.emoji;
      ImageView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a ScrollView.
      return new ChangeNameBottomSheetBinding((ScrollView) rootView, cancel, designBottomSheet,
          editText, emoji, save, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, with the package:type/name form from getResourceName, and no
    // partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
