// Stand-in for the OTP entry field in.aabhasjindal.otptextview.OtpTextView (not served here), with
// the members the OTP screens call: getOtp and setOTP. It is a working field: a number-only
// EditText that takes at most the OTP's length (4 digits, the length the callers check).
package in.aabhasjindal.otptextview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

public class OtpTextView extends FrameLayout {

    /**
     * Fixed at 4 here; the library takes its length from the view's attributes.
     */
    private static final int LENGTH = 4;

    private final EditText field;

    public OtpTextView(Context context) {
        this(context, null);
    }

    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        field = new EditText(context);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.setFilters(new InputFilter[] {new InputFilter.LengthFilter(LENGTH)});
        field.setGravity(Gravity.CENTER);
        field.setLetterSpacing(1f);
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The digits entered so far. */
    public String getOtp() {
        return field.getText().toString();
    }

    /** Replaces the entered digits (an empty string clears the field). */
    public void setOTP(String otp) {
        field.setText(otp);
        field.setSelection(field.getText().length());
    }
}
