// Stand-in for uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper of the Calligraphy library (see
// CalligraphyConfig.java). BaseActivity wraps its base context with wrap(); the wrapper's layout
// inflater then gives every TextView it inflates (Buttons and EditTexts too) the font of the
// view's font attribute, else the default font of CalligraphyConfig, loaded from the app's assets
// (each font once). A font that cannot be loaded leaves the view's own typeface.
package uk.co.chrisjenx.calligraphy;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class CalligraphyContextWrapper extends ContextWrapper {

    private static final Map<String, Typeface> FONTS = new HashMap<>();

    private LayoutInflater inflater;

    private CalligraphyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        return new CalligraphyContextWrapper(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (inflater == null) {
                inflater = new FontInflater(LayoutInflater.from(getBaseContext()), this);
            }
            return inflater;
        }
        return super.getSystemService(name);
    }

    /** Gives a TextView its font; other views are left as they are. */
    static View style(View view, Context context, AttributeSet attrs) {
        if (!(view instanceof TextView)) {
            return view;
        }
        CalligraphyConfig config = CalligraphyConfig.get();
        String path = null;
        if (attrs != null && config.attrId != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {config.attrId});
            try {
                path = a.getString(0);
            } finally {
                a.recycle();
            }
        }
        // Only the view's own attribute is read here; Calligraphy also looks in the view's style,
        // text appearance and theme before the default.
        if (path == null) {
            path = config.fontPath;
        }
        Typeface typeface = load(context, path);
        if (typeface != null) {
            TextView textView = (TextView) view;
            Typeface current = textView.getTypeface();
            textView.setTypeface(typeface, current != null ? current.getStyle() : Typeface.NORMAL);
        }
        return view;
    }

    private static Typeface load(Context context, String path) {
        if (path == null) {
            return null;
        }
        synchronized (FONTS) {
            if (!FONTS.containsKey(path)) {
                Typeface typeface = null;
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), path);
                } catch (RuntimeException e) {
                    // a missing or unreadable font: the view keeps its own typeface
                }
                FONTS.put(path, typeface);
            }
            return FONTS.get(path);
        }
    }

    /** A layout inflater that styles what it and the factories set on it (e.g. AppCompat's) create. */
    private static final class FontInflater extends LayoutInflater {
        private static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app."};

        FontInflater(LayoutInflater original, Context newContext) {
            super(original, newContext);
        }

        @Override
        public LayoutInflater cloneInContext(Context newContext) {
            return new FontInflater(this, newContext);
        }

        @Override
        public void setFactory(Factory factory) {
            super.setFactory((name, context, attrs) -> {
                View view = factory.onCreateView(name, context, attrs);
                return view == null ? createCustom(null, name, context, attrs) : style(view, context, attrs);
            });
        }

        @Override
        public void setFactory2(Factory2 factory) {
            super.setFactory2(new Factory2() {
                @Override
                public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                    View view = factory.onCreateView(parent, name, context, attrs);
                    return view == null ? createCustom(parent, name, context, attrs) : style(view, context, attrs);
                }

                @Override
                public View onCreateView(String name, Context context, AttributeSet attrs) {
                    View view = factory.onCreateView(name, context, attrs);
                    return view == null ? createCustom(null, name, context, attrs) : style(view, context, attrs);
                }
            });
        }

        /**
         * A custom view no factory created, when custom view inflation is on; else left to the inflater.
         * The activity (the inflater's private factory) creates its own views first, e.g. fragment containers.
         */
        private View createCustom(View parent, String name, Context context, AttributeSet attrs) {
            if (!CalligraphyConfig.get().customViewInflation || name.indexOf('.') < 0) {
                return null;
            }
            if (getContext() instanceof Factory2) {
                View view = ((Factory2) getContext()).onCreateView(parent, name, context, attrs);
                if (view != null) return style(view, context, attrs);
            }
            try {
                return style(createView(name, null, attrs), context, attrs);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }

        @Override
        protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
            for (String prefix : PREFIXES) {
                try {
                    View view = createView(name, prefix, attrs);
                    if (view != null) {
                        return style(view, getContext(), attrs);
                    }
                } catch (ClassNotFoundException e) {
                    // try the next package
                }
            }
            return style(super.onCreateView(name, attrs), getContext(), attrs);
        }
    }
}
