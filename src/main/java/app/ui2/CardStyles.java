/*
 * Switches a card between a selected and an unselected look. Both keep the same light grey fill.
 * The selected look adds a blue stroke 4 wide, while the unselected look hides the stroke with
 * width 0 and a stroke colour equal to the fill.
 */
package app.ui2;

import android.graphics.Color;
import android.view.View;

import app.databinding.CardLayoutBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CardStyles {
    public static final void setVisible(View view, boolean visible) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden view still takes up layout space.
        view.setVisibility(visible ? 0 : 4);
    }

    public static final void setUnselected(CardLayoutBinding binding) {
        applyUnselectedStyle(binding);
    }

    public static final void setSelected(CardLayoutBinding binding) {
        applySelectedStyle(binding);
    }

    private static final void applyUnselectedStyle(CardLayoutBinding binding) {
        binding.card.setCardBackgroundColor(Color.parseColor("#E6E6E7"));
        binding.card.setStrokeColor(Color.parseColor("#E6E6E7"));
        binding.card.setStrokeWidth(0);
    }

    private static final void applySelectedStyle(CardLayoutBinding binding) {
        binding.card.setCardBackgroundColor(Color.parseColor("#E6E6E7"));
        binding.card.setStrokeColor(Color.parseColor("#24A1DD"));
        binding.card.setStrokeWidth(4);
    }
}
