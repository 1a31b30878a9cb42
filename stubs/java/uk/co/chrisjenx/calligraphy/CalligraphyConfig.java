// Stand-in for uk.co.chrisjenx.calligraphy.CalligraphyConfig of the Calligraphy library (served as
// 2.3.0, built on the old support library and so failing at run time here). AppController sets the
// default font (a path under src/main/assets), the view attribute that names a per-view font, and
// turns off the inflation of custom views; CalligraphyContextWrapper applies it.
package uk.co.chrisjenx.calligraphy;

public final class CalligraphyConfig {

    private static CalligraphyConfig instance = new Builder().build();

    final String fontPath;
    final int attrId;
    final boolean customViewInflation;

    private CalligraphyConfig(Builder builder) {
        this.fontPath = builder.fontPath;
        this.attrId = builder.attrId;
        this.customViewInflation = builder.customViewInflation;
    }

    public static void initDefault(CalligraphyConfig config) {
        instance = config;
    }

    static CalligraphyConfig get() {
        return instance;
    }

    public static final class Builder {
        private String fontPath;
        /**
         * Left at 0, no per-view attribute is read here, unlike Calligraphy, whose default is its
         * own fontPath attribute.
         */
        private int attrId;
        private boolean customViewInflation = true;

        /** The asset path of the font every TextView gets unless its attribute names another. */
        public Builder setDefaultFontPath(String defaultFontAssetPath) {
            this.fontPath = defaultFontAssetPath;
            return this;
        }

        /** The attribute (of type string) whose value on a view is that view's font asset path. */
        public Builder setFontAttrId(int fontAssetAttrId) {
            this.attrId = fontAssetAttrId;
            return this;
        }

        /** Views whose class no inflater factory created are then left as they are. */
        public Builder disableCustomViewInflation() {
            this.customViewInflation = false;
            return this;
        }

        public CalligraphyConfig build() {
            return new CalligraphyConfig(this);
        }
    }
}
