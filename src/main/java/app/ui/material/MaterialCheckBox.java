/*
 * A checkbox that can tint its button from theme colours. The constructor wraps the context with a
 * default style, reads the button tint and the use-theme-colours flag from styled attributes, and
 * applies any explicit tint at once. onAttachedToWindow applies the theme tint list when the flag
 * is set, and setUseMaterialThemeColors switches it on or off at any time. The list is built on
 * first use and then cached.
 */
package app.ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialResources;
import app.resources.ids.AttrIds;
import app.resources.ids.ResourceIds;
import app.resources.ids.StyleIds;
import app.theme.StyleContextWrapper;

public class MaterialCheckBox extends AppCompatCheckBox {
    private static final int DEF_STYLE_RES;
    /**
     * Four state sets; getMaterialThemeColorsTintList puts the colour for each row at the same
     * index of its colours array.
     */
    private static final int[][] DEFAULT_STATES;
    /**
     * Built on first use and reused, so the three theme colours are read only once for each view.
     */
    private ColorStateList materialTintList;
    private boolean materialThemeColors;

    static {
        DEF_STYLE_RES = StyleIds.checkboxDefaultStyle;
        DEFAULT_STATES = new int[][]{new int[]{16842910, 16842912}, new int[]{16842910, -16842912}, new int[]{-16842910, 16842912}, new int[]{-16842910, -16842912}};
    }

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, AttrIds.checkboxStyle);
    }

    public MaterialCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(StyleContextWrapper.wrapContext(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);
        // Reassigns context to the wrapped one returned by getContext, so styled attributes are
        // resolved against the default style.
        context = this.getContext();
        TypedArray array = com.google.android.material.internal.ThemeEnforcement.obtainStyledAttributes(context, attrs, ResourceIds.checkBoxAttrs, defStyleAttr, DEF_STYLE_RES);
        int tintIndex = ResourceIds.checkBoxButtonTint;
        // An explicit tint set here makes getButtonTintList non-null, so onAttachedToWindow later
        // leaves it in place.
        if (array.hasValue(tintIndex)) {
            androidx.core.widget.CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context, array, tintIndex));
        }
        // The TypedArray is released right after this last read; no reads may follow recycle.
        this.materialThemeColors = array.getBoolean(ResourceIds.checkBoxUseMaterialThemeColors, false);
        array.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTintList == null) {
            int onSurface = MaterialColors.getColor(this, AttrIds.colorOnSurface);
            int controlActivated = MaterialColors.getColor(this, AttrIds.colorControlActivated);
            int controlNormal = MaterialColors.getColor(this, AttrIds.colorControlNormal);
            int[][] states = DEFAULT_STATES;
            int[] colors = new int[states.length];
            // MaterialColors.layer draws the second colour over the first at the given alpha, so
            // 1.0 gives controlActivated alone and 0.38 blends it at 38% over controlNormal; rows
            // 2 and 3 get the same colour.
            colors[0] = MaterialColors.layer(controlNormal, controlActivated, 1.0F);
            colors[1] = MaterialColors.layer(controlNormal, onSurface, 0.54F);
            colors[2] = MaterialColors.layer(controlNormal, controlActivated, 0.38F);
            colors[3] = MaterialColors.layer(controlNormal, controlActivated, 0.38F);
            this.materialTintList = new ColorStateList(states, colors);
        }

        return this.materialTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the theme tint only when the flag is set and CompoundButtonCompat.getButtonTintList(this) returns null.
        if (this.materialThemeColors && androidx.core.widget.CompoundButtonCompat.getButtonTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
        }

    }

    /**
     * Stores the flag as well, so a later attach reapplies the theme tint only while the flag is
     * on and no tint is already set.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.materialThemeColors = useMaterialThemeColors;
        ColorStateList tintList;
        // Turning the flag off passes null to CompoundButtonCompat.setButtonTintList.
        if (useMaterialThemeColors) {
            tintList = this.getMaterialThemeColorsTintList();
        } else {
            tintList = null;
        }

        androidx.core.widget.CompoundButtonCompat.setButtonTintList(this, tintList);
    }
}
