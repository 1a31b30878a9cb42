/*
 * Shows a bottom sheet that edits one line of profile text, either the name or the about text,
 * chosen by the mode given at construction. onCreateView inflates only the layout for that mode.
 * onViewCreated then fills its edit text with the initial text and wires the emoji, save and
 * cancel buttons. Both steps branch on the same mode, so the other binding stays null for the
 * whole life of the sheet. Save rejects blank input with a toast; otherwise it hands the text to
 * the listener set through setListener and closes the sheet, and onDestroy drops the listener and
 * both bindings.
 */
package app.profile.dialogs;

import kotlin.text.StringsKt;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.obvador.vaves.R;

import app.databinding.ChangeAboutBinding;
import app.databinding.ChangeNameBottomSheetBinding;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;


import com.vanniktech.emoji.EmojiPopup;

public final class EditFieldSheet extends BottomSheetDialogFragment {
    private ChangeNameBottomSheetBinding nameBinding;
    private ChangeAboutBinding aboutBinding;
    /**
     * Nothing in this class adds entries; onDestroyView empties it through clearViewCache.
     */
    public Map<Integer, View> viewCache;
    /**
     * Must be set through setListener before a save tap, because saveName and saveAbout call it
     * directly; onDestroy sets it back to null.
     */
    private OnSaveListener listener;
    private final String initialText;
    // 0 edits the name, any other value edits the about text
    private final int mode;
    /**
     * Shared by both toggle methods, though only one of them is wired per instance: true means the
     * next emoji tap opens the popup, false means it closes it.
     */
    private boolean emojiVisible;

    /** The fragment manager re-creates the sheet with this; onCreate then closes it. */
    public EditFieldSheet() {
        this(null, 0);
    }

    public EditFieldSheet(String text, int mode) {
        viewCache = new LinkedHashMap<>();
        this.initialText = text;
        this.mode = mode;
        emojiVisible = true;
    }

    /**
     * Alternates on each tap. The first tap toggles the popup open and swaps the button to the
     * keyboard icon; the next dismisses it and restores the mood icon. Each tap flips
     * emojiVisible, so the icon always matches the popup state.
     */
    private static final void toggleNameEmoji(EditFieldSheet this$0, EmojiPopup emojiPopup, View view) {
        if (this$0.emojiVisible) {
            emojiPopup.toggle();
            this$0.nameBinding.emoji.setImageResource(R.drawable.ic_keyboard);
            this$0.emojiVisible = false;
        } else {
            emojiPopup.dismiss();
            this$0.nameBinding.emoji.setImageResource(R.drawable.ic_mood_24dp);
            this$0.emojiVisible = true;
        }
    }

    /**
     * Example: "   " shows the toast and keeps the sheet open, while " Ann " reaches the listener
     * with its spaces and the sheet then closes.
     */
    private static final void saveName(EditFieldSheet this$0, View view) {
        // Rejects input that is empty after the trim call, but the untrimmed text is what is passed
        // to the listener.
        if (StringsKt.trim(String.valueOf(this$0.nameBinding.editText.getText())).toString().length() == 0) {
            Toast.makeText(this$0.requireContext(), "Name can't be empty", Toast.LENGTH_LONG).show();
            return;
        }
        OnSaveListener onSaveListener = this$0.listener;
        Editable text = this$0.nameBinding.editText.getText();
        // Throws NullPointerException if the edit text holds no Editable, before the listener is
        // reached.
        Objects.requireNonNull(text);
        onSaveListener.onSave(String.valueOf(text));
        // Runs only after the listener returns, so a listener that throws leaves the sheet open.
        this$0.dismiss();
    }

    private static final void cancelName(EditFieldSheet this$0, View view) {
        this$0.dismiss();
    }

    /**
     * Same alternation as toggleNameEmoji, applied to the about layout's emoji button.
     */
    private static final void toggleAboutEmoji(EditFieldSheet this$0, EmojiPopup emojiPopup, View view) {
        if (this$0.emojiVisible) {
            emojiPopup.toggle();
            this$0.aboutBinding.emojiButton.setImageResource(R.drawable.ic_keyboard);
            this$0.emojiVisible = false;
        } else {
            emojiPopup.dismiss();
            this$0.aboutBinding.emojiButton.setImageResource(R.drawable.ic_mood_24dp);
            this$0.emojiVisible = true;
        }
    }

    /**
     * Mirrors saveName for the about field: text that is blank after trimming shows a toast and
     * returns, and otherwise the untrimmed text goes to the listener and the sheet closes.
     */
    private static final void saveAbout(EditFieldSheet this$0, View view) {
        if (StringsKt.trim(String.valueOf(this$0.aboutBinding.editText.getText())).toString().length() == 0) {
            Toast.makeText(this$0.requireContext(), "About can't be empty", Toast.LENGTH_LONG).show();
            return;
        }
        OnSaveListener onSaveListener = this$0.listener;
        Editable text = this$0.aboutBinding.editText.getText();
        Objects.requireNonNull(text);
        onSaveListener.onSave(String.valueOf(text));
        this$0.dismiss();
    }

    private static final void cancelAbout(EditFieldSheet this$0, View view) {
        this$0.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EmojiPopup emojiPopup;
        // Must take the same branch as onCreateView, since only the binding for this mode was
        // inflated.
        if (this.mode == 0) {
            // initialText is null when the no-arg constructor was used, and setText then shows an
            // empty field.
            nameBinding.editText.setText(this.initialText);
            AppCompatEditText appCompatEditText = nameBinding.editText;
            // Only the root view and the edit text are given; the mask leaves every other option at its default
            emojiPopup = new EmojiPopup(view, appCompatEditText);
            // These lambdas capture this fragment and the popup; they are reached only through the
            // name binding, which is cleared in onDestroy.
            nameBinding.emoji.setOnClickListener(view1 -> toggleNameEmoji(this, emojiPopup, view1));
            nameBinding.save.setOnClickListener(view1 -> saveName(this, view1));
            nameBinding.cancel.setOnClickListener(view1 -> cancelName(this, view1));
            // Returns so the about wiring below never runs in name mode, where aboutBinding is
            // null.
            return;
        }
        aboutBinding.editText.setText(this.initialText);
        TextInputEditText textInputEditText = aboutBinding.editText;
        emojiPopup = new EmojiPopup(view, textInputEditText);
        aboutBinding.emojiButton.setOnClickListener(view1 -> toggleAboutEmoji(this, emojiPopup, view1));
        aboutBinding.saveButton.setOnClickListener(view1 -> saveAbout(this, view1));
        aboutBinding.cancelButton.setOnClickListener(view1 -> cancelAbout(this, view1));
    }

    /** A sheet the fragment manager restores has lost its caller's listener, so it closes. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is non-null only when the fragment is being restored, never on first
        // creation.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Inflates only the layout for the current mode and assigns nameBinding or aboutBinding. The
     * dialog already exists by the time this runs, so requireDialog can reach its window to set
     * the soft input mode.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root;
        if (this.mode == 0) {
            nameBinding = ChangeNameBottomSheetBinding.inflate(layoutInflater, viewGroup, false);
            Dialog dialog = requireDialog();
            Window window = dialog.getWindow();
            // 16 = SOFT_INPUT_ADJUST_RESIZE, so the sheet moves above the keyboard
            window.setSoftInputMode(16);
            root = nameBinding.getRoot();
        } else {
            aboutBinding = ChangeAboutBinding.inflate(layoutInflater, viewGroup, false);
            Dialog dialog = requireDialog();
            Window window = dialog.getWindow();
            window.setSoftInputMode(16);
            root = aboutBinding.getRoot();
        }
        return root;
    }

    /**
     * Replaces any earlier listener.
     */
    public final void setListener(OnSaveListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the edited text, untrimmed, once for each successful save.
     */
    public interface OnSaveListener {
        void onSave(String str);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Clears the references once the fragment is destroyed, so neither the caller's listener nor
     * the inflated views are held after that.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.listener = null;
        this.nameBinding = null;
        this.aboutBinding = null;
    }
}
