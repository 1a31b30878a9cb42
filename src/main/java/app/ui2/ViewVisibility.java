/*
 * Shows or hides a view, using INVISIBLE rather than GONE so that a hidden view keeps its layout
 * space.
 */
package app.ui2;

import android.view.View;

/** View visibility helper. */
public final class ViewVisibility {
    private static void applyVisibility(View targetView, boolean shouldBeVisible) {
        targetView.setVisibility(shouldBeVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public static void setVisible(View targetView, boolean shouldBeVisible) {
        applyVisibility(targetView, shouldBeVisible);
    }
}
