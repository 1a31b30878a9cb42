/*
 * Provides a visibility toggle and a way to strip a participant view's root of padding and give it
 * a fully transparent background.
 */
package app.ui2;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.databinding.VideoParticipantBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ViewBackgrounds {
    public static final void setVisible(View view, boolean visible) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setVisibility(visible ? 0 : 4);
    }

    public static final void clearBackground(VideoParticipantBinding binding) {
        applyTransparentBackground(binding);
    }

    private static final void applyTransparentBackground(VideoParticipantBinding binding) {
        GradientDrawable background = new GradientDrawable();
        // ARGB colour 0 is fully transparent, so the new drawable paints nothing.
        background.setColor(0);
        binding.getRoot().setPadding(0, 0, 0, 0);
        binding.getRoot().setBackground(background);
    }
}
