/*
 * Binds a country code row: bind finds four child views by id and fails with a
 * NullPointerException naming the first one absent. Otherwise it builds the binding. The
 * ConstraintLayout root is stored twice, as the private rootView and as the public rootLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvador.vaves.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CountryCodeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImg;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final View divider2;

  /**
   * Same object as the root, not a separate child, so it is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private CountryCodeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkImg,
      @NonNull TextView code, @NonNull TextView countryName, @NonNull View divider2,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.checkImg = checkImg;
    this.code = code;
    this.countryName = countryName;
    this.divider2 = divider2;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCodeItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in declaration order, so only the first missing id is reported and the rest
      // are not checked.
      id = R.id.check_img;
      ImageView checkImg = ViewBindings.findChildViewById(rootView, id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root was passed in; a root of another type
      // fails this cast with ClassCastException before the constructor runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new CountryCodeItemBinding((ConstraintLayout) rootView, checkImg, code, countryName,
          divider2, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
