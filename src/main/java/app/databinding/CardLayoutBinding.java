package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds a selectable card whose root view is the card itself. There is no inflate method, so the
 * caller supplies an already inflated card.
 */
public final class CardLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  private CardLayoutBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is the card itself, so card and getRoot() give the same view. A root that is not a
    // MaterialCardView throws here.
    MaterialCardView card = (MaterialCardView) rootView;
    return new CardLayoutBinding(card, card);
  }
}
