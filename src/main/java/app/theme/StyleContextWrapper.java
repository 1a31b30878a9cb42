package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import app.resources.ids.AttrIds;

/**
 * Wraps a context in the theme overlay declared for a view, then layers any android:theme or app
 * theme attribute on top.
 */
public class StyleContextWrapper {
	/**
	 * Order matters: resolveThemeOverlay reads index 0 as android:theme and index 1 as the app
	 * theme attribute.
	 */
	private static final int[] themeAttrs = new int[] {android.R.attr.theme, AttrIds.theme};
	private static final int[] styleAttrs = new int[] {AttrIds.themeOverlay};

	private static int resolveThemeOverlay(Context ctx, AttributeSet set) {
		// Retrieve the android:theme and the app theme attributes
		TypedArray ta = ctx.obtainStyledAttributes(set, themeAttrs);
		int themeResId = ta.getResourceId(0, 0);
		int themeOverlayResId = ta.getResourceId(1, 0);
		ta.recycle();

		// If no theme specified in android:theme, use the app theme attribute
		return themeResId != 0 ? themeResId : themeOverlayResId;
	}

	private static int readStyleResource(Context ctx, AttributeSet set, int defStyleAttr, int defStyleRes) {
		// Retrieve the theme overlay attribute
		TypedArray ta = ctx.obtainStyledAttributes(set, styleAttrs, defStyleAttr, defStyleRes);
		int styleResId = ta.getResourceId(0, 0);
		ta.recycle();
		return styleResId;
	}


	public static Context wrapContext(Context ctx, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		int styleResId = readStyleResource(ctx, attrs, defStyleAttr, defStyleRes);

		// Wrap unless the context already carries this theme overlay
		boolean needWrapping = !(ctx instanceof ContextThemeWrapper) || ((ContextThemeWrapper) ctx).getThemeResId() != styleResId;

		// A styleResId of 0 means no overlay was found, so the caller's context is returned
		// unchanged.
		if (styleResId == 0 || !needWrapping) {
			// No need to create a new context if no theme overlay is set,
			// or if the context is already holding the right one
			return ctx;
		}

		// Create a ContextThemeWrapper with the specified theme overlay
		ContextThemeWrapper styleContext = new ContextThemeWrapper(ctx, styleResId);

		// Apply the theme from the attributes on the new context
		int themeOverlayResId = resolveThemeOverlay(ctx, attrs);
		// Applied with force=true after the overlay, so the view's own theme values override the
		// overlay's.
		if (themeOverlayResId != 0) {
			styleContext.getTheme().applyStyle(themeOverlayResId, true);
		}

		return styleContext;
	}
}
