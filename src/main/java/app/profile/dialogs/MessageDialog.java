/*
 * Shows a one-button alert whose message is kept in the fragment arguments under the key
 * "message", so the text is read back from there whenever the dialog is built.
 */
package app.profile.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.obvador.vaves.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MessageDialog extends DialogFragment {
    public Map<Integer, View> viewCache;

    /** The fragment manager re-creates the dialog with this; the message comes back from the arguments. */
    public MessageDialog() {
        this(null);
    }

    public MessageDialog(String message) {
        viewCache = new LinkedHashMap<>();
        Bundle arguments = new Bundle();
        arguments.putString("message", message);
        setArguments(arguments);
    }

    /**
     * The button index is ignored, so any button routed here just closes the dialog.
     */
    private static final void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // The OK button only dismisses the dialog and reports nothing back to the caller.
        builder.setMessage(requireArguments().getString("message")).setPositiveButton(R.string.ok, (dialog, which) -> dismissDialog(dialog, which));
        AlertDialog create = builder.create();
        return create;
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
