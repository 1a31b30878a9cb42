// Stand-in for the entry point of the dialog-builder library that the app calls as
// dialog.DialogProvider (and app.dialog.DialogProvider, the same library; not served here):
// build(activity) starts a DialogBuilder for that activity.
package dialog;

import android.app.Activity;

public final class DialogProvider {

    private DialogProvider() {
    }

    public static DialogBuilder build(Activity activity) {
        return new DialogBuilder(activity);
    }
}
