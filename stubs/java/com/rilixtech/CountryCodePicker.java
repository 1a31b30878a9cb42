// Stand-in for the country-code picker view of the com.rilixtech CountryCodePicker library (not
// served here). The app only places it in its login layout (LoginFragmentBinding) and calls none of
// its members, so it is a plain layout view that inflates from XML.
package com.rilixtech;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CountryCodePicker extends LinearLayout {

    public CountryCodePicker(Context context) {
        super(context);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
