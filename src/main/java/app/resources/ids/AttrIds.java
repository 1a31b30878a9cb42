package app.resources.ids;

import com.obvador.vaves.R;

/**
 * Theme attribute ids that the material widgets under app/ui and app/theme read.
 */
public final class AttrIds {
    public static final int theme = R.attr.theme;
    /**
     * Holds materialThemeOverlay, not a second theme attribute.
     */
    public static final int themeOverlay = R.attr.materialThemeOverlay;
    public static final int checkboxStyle = R.attr.checkboxStyle;
    public static final int colorOnSurface = R.attr.colorOnSurface;
    public static final int colorControlActivated = R.attr.colorControlActivated;
    /**
     * The checkbox widgets read the control colours from these attributes.
     */
    public static final int colorControlNormal = R.attr.colorControlNormal;

    private AttrIds() {
    }
}
