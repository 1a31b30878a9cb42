// Stand-in for the country-code picker view of the com.rilixtech CountryCodePicker library (not
// served here). The app places it in its login layout (LoginFragmentBinding) and asks it only for
// the dial code it starts with (getDefaultCountryCode), which the layout gives as the
// ccp_defaultCode attribute (src/main/res/values/ccp_attrs.xml).
package com.rilixtech;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CountryCodePicker extends LinearLayout {

    private String defaultCountryCode = "";

    public CountryCodePicker(Context context) {
        super(context);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        int attr = context.getResources().getIdentifier("ccp_defaultCode", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {attr});
            String code = a.getString(0);
            a.recycle();
            if (code != null) {
                defaultCountryCode = code;
            }
        }
    }

    /** The dial code the picker starts with, digits only (no "+"). */
    public String getDefaultCountryCode() {
        return defaultCountryCode;
    }
}
