package app.resources.ids;

import com.obvador.vaves.R;

/**
 * Default style ids of the material widgets under app/ui.
 */
public final class StyleIds {
    /**
     * The MaterialComponents CheckBox style, used as the checkbox default.
     */
    public static final int checkboxDefaultStyle = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;

    private StyleIds() {
    }
}
