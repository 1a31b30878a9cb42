/*
 * Offers the call's audio devices in a list dialog; a tap restyles the speaker button from the
 * chosen device name and audioModeType, then selects that device through the view model's audio
 * handler. With two or fewer devices the dialog is built but never shown, and a device is selected
 * directly instead. The adapter and click listener share the first device list fetched; the direct
 * path asks the handler for the list again.
 */
package app.calling.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ArrayAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvador.vaves.R;

import kotlin.jvm.internal.Intrinsics;

import hd.CallViewModel;

import java.util.ArrayList;
import java.util.List;

import audio.AudioDevice;

import callaudio.CallAudioHandler;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class AudioDeviceDialogKt {
    /**
     * The Activity and the other three arguments must be non-null or checkNotNullParameter throws.
     * Only "Bluetooth" and "Speaker" for audioModeType reach the special branches below.
     */
    public static final void showAudioDeviceDialog(Activity activity, CallViewModel callViewModel, FloatingActionButton audiospeaker, String audioModeType) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(callViewModel, "callViewModel");
        Intrinsics.checkNotNullParameter(audiospeaker, "audiospeaker");
        Intrinsics.checkNotNullParameter(audioModeType, "audioModeType");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity).setTitle("Select Audio Device");
        CallAudioHandler audioHandler = callViewModel.getAudioHandler();
        List audioDevices = audioHandler.getAudioDevices();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.select_dialog_item);
        // Names are added in list order, so the row index the dialog reports maps back to the same
        // AudioDevice; the list is presized to the device count.
        ArrayList deviceNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(audioDevices, 10));
        for (Object item : audioDevices) {
            deviceNames.add(((AudioDevice) item).getName());
        }
        adapter.addAll((List) deviceNames);
        alertDialog.setAdapter(adapter, (di, which) -> {
            Intrinsics.checkNotNullParameter(audioDevices, "$audioDevices");
            Intrinsics.checkNotNullParameter(audioModeType, "$audioModeType");
            Intrinsics.checkNotNullParameter(audiospeaker, "$audiospeaker");
            Intrinsics.checkNotNullParameter(audioHandler, "$audioHandler");
            int color = Color.parseColor("#E6E6E7");
            // Branches pair the picked name with the mode; for example, picking "Earpiece" while
            // audioModeType is "Bluetooth" takes the second branch and shows the bluetooth icon
            // with the color tint.
            if (Intrinsics.areEqual(((AudioDevice) audioDevices.get(which)).getName(), "Speakerphone") && Intrinsics.areEqual(audioModeType, "Bluetooth")) {
                audiospeaker.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#9a9797")));
                audiospeaker.setImageResource(R.drawable.volume_up_48px);
            } else if (Intrinsics.areEqual(((AudioDevice) audioDevices.get(which)).getName(), "Earpiece") && Intrinsics.areEqual(audioModeType, "Bluetooth")) {
                audiospeaker.setImageResource(R.drawable.ic_baseline_bluetooth_24);
                audiospeaker.setBackgroundTintList(ColorStateList.valueOf(color));
            } else if (Intrinsics.areEqual(((AudioDevice) audioDevices.get(which)).getName(), "Speakerphone") && Intrinsics.areEqual(audioModeType, "Speaker")) {
                audiospeaker.setImageResource(R.drawable.volume_up_48px);
                audiospeaker.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#9a9797")));
            } else if (!Intrinsics.areEqual(((AudioDevice) audioDevices.get(which)).getName(), "Speakerphone") && !Intrinsics.areEqual(((AudioDevice) audioDevices.get(which)).getName(), "Earpiece") && Intrinsics.areEqual(audioModeType, "Bluetooth")) {
                audiospeaker.setImageResource(R.drawable.ic_baseline_bluetooth_24);
                audiospeaker.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#9a9797")));
            } else {
                // Only the tint changes here, so, for example, Earpiece in Speaker mode leaves the
                // current icon as it was.
                audiospeaker.setBackgroundTintList(ColorStateList.valueOf(color));
            }
            // Selection runs after the restyle on every branch, then the dialog closes.
            audioHandler.selectAudioDevice((AudioDevice) audioDevices.get(which));
            di.dismiss();
        });
        CallAudioHandler audioHandler2 = callViewModel.getAudioHandler();
        List<AudioDevice> audioDevicess = audioHandler2.getAudioDevices();
        // Exactly three devices already shows the dialog; two or fewer go to the loop below.
        if (audioDevicess.size() > 2) {
            alertDialog.show();
        } else {
            // Two or fewer devices: select one directly without showing the dialog
            try {
                ArrayList results = new ArrayList(CollectionsKt.collectionSizeOrDefault(audioDevicess, 10));
                // Every device triggers a selection, so the last one wins: for [Earpiece,
                // Speakerphone] index 0 is selected first, then index 1 with the other tint. A
                // lone Speakerphone makes get(1) throw IndexOutOfBoundsException, absorbed by the
                // catch; an empty list selects nothing.
                for (AudioDevice audioDevice : audioDevicess) {
                    if (Intrinsics.areEqual(audioDevice.getName(), "Speakerphone")) {
                        audioHandler2.selectAudioDevice((AudioDevice) audioDevicess.get(1));
                        audiospeaker.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#9a9797")));
                    } else {
                        audioHandler2.selectAudioDevice((AudioDevice) audioDevicess.get(0));
                        audiospeaker.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E6E6E7")));
                    }
                    results.add(Unit.INSTANCE);
                }
            } catch (Exception exception) {
                // errors while switching devices are ignored
            }
        }
    }
}
