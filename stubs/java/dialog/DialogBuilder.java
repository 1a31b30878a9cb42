// Stand-in for the builder of the dialog-builder library that the app calls as dialog.DialogBuilder
// (and app.dialog.DialogBuilder; not served here), with the calls the app makes: title, message,
// icon and positiveButton. An AlertDialog is underneath: positiveButton lays out the icon, the
// coloured title and message and one styled button, shows the dialog and returns it; the button
// dismisses it and runs the given action.
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogBuilder {

    private final Activity activity;
    private CharSequence title;
    private int titleColor;
    private CharSequence message;
    private int messageColor;
    private int iconRes;

    DialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public DialogBuilder title(CharSequence text, int color) {
        this.title = text;
        this.titleColor = color;
        return this;
    }

    public DialogBuilder message(CharSequence text, int color) {
        this.message = text;
        this.messageColor = color;
        return this;
    }

    public DialogBuilder icon(int drawableRes) {
        this.iconRes = drawableRes;
        return this;
    }

    /** Adds the one button (background drawable, text colour), then shows and returns the dialog. */
    public AlertDialog positiveButton(CharSequence text, int backgroundRes, int textColor, Function0<Unit> onPositive) {
        int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(pad, pad, pad, pad);
        if (iconRes != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(iconRes);
            content.addView(icon);
        }
        if (title != null) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextColor(titleColor);
            titleView.setTextSize(18f);
            titleView.setGravity(Gravity.CENTER);
            content.addView(titleView);
        }
        if (message != null) {
            TextView messageView = new TextView(activity);
            messageView.setText(message);
            messageView.setTextColor(messageColor);
            messageView.setGravity(Gravity.CENTER);
            messageView.setPadding(0, pad / 2, 0, pad);
            content.addView(messageView);
        }
        Button button = new Button(activity);
        button.setText(text);
        button.setTextColor(textColor);
        button.setBackgroundResource(backgroundRes);
        content.addView(button);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(content).create();
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (onPositive != null) {
                onPositive.invoke();
            }
        });
        dialog.show();
        return dialog;
    }
}
