// Stand-in for the PIN pad view in.arjsna.passcodeview.PassCodeView (not served here), with the
// members the PIN screens call: digitLength, setKeyTextColor, setOnTextChangeListener, reset.
// It is a working pad: a row of digit slots above a 0-9 keypad with a backspace key; each key
// press changes the entered text (up to digitLength digits) and tells the listener.
package in.arjsna.passcodeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PassCodeView extends LinearLayout {

    /** Told the whole entered text after each change. */
    public interface TextChangeListener {
        void onTextChanged(String text);
    }

    private static final String BACKSPACE = "\u232B";

    private final StringBuilder text = new StringBuilder();
    private final List<Button> keys = new ArrayList<>();
    private final TextView slots;
    private int digitLength = 4;
    private TextChangeListener listener;

    public PassCodeView(Context context) {
        this(context, null);
    }

    public PassCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        slots = new TextView(context);
        slots.setGravity(Gravity.CENTER);
        slots.setTextSize(28f);
        addView(slots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", BACKSPACE}};
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (String label : row) {
                Button key = new Button(context);
                key.setText(label);
                key.setEnabled(!label.isEmpty());
                key.setOnClickListener(v -> onKey(label));
                keys.add(key);
                line.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        showSlots();
    }

    private void onKey(String label) {
        if (BACKSPACE.equals(label)) {
            if (text.length() == 0) {
                return;
            }
            text.deleteCharAt(text.length() - 1);
        } else {
            if (text.length() >= digitLength) {
                return;
            }
            text.append(label);
        }
        showSlots();
        if (listener != null) {
            listener.onTextChanged(text.toString());
        }
    }

    private void showSlots() {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < digitLength; i++) {
            if (i > 0) {
                shown.append(' ');
            }
            shown.append(i < text.length() ? '\u25CF' : '\u25CB');
        }
        slots.setText(shown);
    }

    public int getDigitLength() {
        return digitLength;
    }

    /** Sets how many digits can be entered; digits beyond a shorter length are dropped. */
    public void setDigitLength(int digitLength) {
        this.digitLength = digitLength;
        if (text.length() > digitLength) {
            text.setLength(digitLength);
        }
        showSlots();
    }

    public void setKeyTextColor(int color) {
        for (Button key : keys) {
            key.setTextColor(color);
        }
        slots.setTextColor(color);
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        this.listener = listener;
    }

    /** Clears the entered digits. */
    public void reset() {
        text.setLength(0);
        showSlots();
    }
}
