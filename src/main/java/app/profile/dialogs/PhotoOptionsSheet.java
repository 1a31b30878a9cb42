/*
 * Shows a bottom sheet of photo actions for a profile or a group: remove, gallery and camera rows,
 * each made of an icon and a text view. onCreateView inflates the layout, sets the heading from
 * titleType and shows or hides the remove row from showExtraOptions, and onViewCreated then wires
 * all six views. Each tap calls one of three listener methods and then dismisses the sheet: remove
 * goes to onPrimaryAction, gallery to onSecondaryAction and camera to onTertiaryAction. The
 * listener must be set through setListener before any tap.
 */
package app.profile.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.FragmentProPicBottomSheetBinding;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PhotoOptionsSheet extends BottomSheetDialogFragment {
    private FragmentProPicBottomSheetBinding binding;
    public Map<Integer, View> viewCache;
    /**
     * Called directly on each tap, so it must be set first. Unlike the edit sheet's listener,
     * onDestroy leaves it set.
     */
    private PhotoOptionsListener listener;
    /**
     * true shows the remove row; false hides it with GONE, so it takes no space and receives no
     * taps.
     */
    private final boolean showExtraOptions;
    /**
     * Only the exact string "Group" selects the group heading. null, which the no-arg constructor
     * passes, or any other value gives the profile heading.
     */
    private String titleType;

    public interface PhotoOptionsListener {
        void onPrimaryAction();
        void onSecondaryAction();
        void onTertiaryAction();
    }

    /** The fragment manager re-creates the sheet with this; onCreate then closes it. */
    public PhotoOptionsSheet() {
        this(false, null);
    }

    public PhotoOptionsSheet(boolean showExtraOptions, String titletype) {
        viewCache = new LinkedHashMap<>();
        this.showExtraOptions = showExtraOptions;
        this.titleType = titletype;
    }

    /**
     * Remove icon: calls onPrimaryAction, then closes the sheet. onPrimaryAltClick does the same
     * for the remove text, so both views of the row act alike.
     */
    private static final void onPrimaryClick(PhotoOptionsSheet this$0, View view) {
        PhotoOptionsListener photoOptionsListener = this$0.listener;
        photoOptionsListener.onPrimaryAction();
        this$0.dismiss();
    }

    private static final void onPrimaryAltClick(PhotoOptionsSheet this$0, View view) {
        PhotoOptionsListener photoOptionsListener = this$0.listener;
        photoOptionsListener.onPrimaryAction();
        this$0.dismiss();
    }

    /**
     * The gallery row calls onSecondaryAction and the camera row calls onTertiaryAction, as every
     * listener reads them (secondary opens the gallery, tertiary the camera).
     */
    private static final void onSecondaryClick(PhotoOptionsSheet this$0, View view) {
        PhotoOptionsListener photoOptionsListener = this$0.listener;
        photoOptionsListener.onSecondaryAction();
        this$0.dismiss();
    }

    /**
     * Gallery text, with the same action as the gallery icon.
     */
    private static final void onSecondaryAltClick(PhotoOptionsSheet this$0, View view) {
        PhotoOptionsListener photoOptionsListener = this$0.listener;
        photoOptionsListener.onSecondaryAction();
        this$0.dismiss();
    }

    /**
     * Camera taps go to onTertiaryAction.
     */
    private static final void onTertiaryClick(PhotoOptionsSheet this$0, View view) {
        PhotoOptionsListener photoOptionsListener = this$0.listener;
        photoOptionsListener.onTertiaryAction();
        this$0.dismiss();
    }

    /**
     * Camera text, with the same action as the camera icon.
     */
    private static final void onTertiaryAltClick(PhotoOptionsSheet this$0, View view) {
        PhotoOptionsListener photoOptionsListener = this$0.listener;
        photoOptionsListener.onTertiaryAction();
        this$0.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The remove views get listeners even when hidden, but GONE views take no taps, so remove
        // is reachable only when showExtraOptions was true.
        binding.removeIcon.setOnClickListener(view1 -> onPrimaryClick(this, view1));
        binding.removeText.setOnClickListener(view1 -> onPrimaryAltClick(this, view1));
        binding.galleryImage.setOnClickListener(view1 -> onSecondaryClick(this, view1));
        binding.galleryText.setOnClickListener(view1 -> onSecondaryAltClick(this, view1));
        binding.cameraIcon.setOnClickListener(view1 -> onTertiaryClick(this, view1));
        binding.cameraText.setOnClickListener(view1 -> onTertiaryAltClick(this, view1));
    }

    /** A sheet the fragment manager restores has lost its caller's listener, so it closes. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = FragmentProPicBottomSheetBinding.inflate(layoutInflater, viewGroup, false);
        // Example: titleType "Group" with showExtraOptions false gives the heading "Group icon"
        // and no remove row, while titleType null with true gives "Profile photo" and a visible
        // remove row.
        if ("Group".equals(this.titleType)) {
            binding.profileText.setText("Group icon");
            // Visibility is set explicitly in both directions, so the row's state does not depend
            // on the layout's default.
            if (this.showExtraOptions) {
                binding.removeIcon.setVisibility(View.VISIBLE);
                binding.removeText.setVisibility(View.VISIBLE);
            } else {
                binding.removeIcon.setVisibility(View.GONE);
                binding.removeText.setVisibility(View.GONE);
            }
        } else {
            binding.profileText.setText("Profile photo");
            if (this.showExtraOptions) {
                binding.removeIcon.setVisibility(View.VISIBLE);
                binding.removeText.setVisibility(View.VISIBLE);
            } else {
                binding.removeIcon.setVisibility(View.GONE);
                binding.removeText.setVisibility(View.GONE);
            }
        }
        return binding.getRoot();
    }

    /**
     * Returns the current listener, or null until setListener has been called.
     */
    public final PhotoOptionsListener getListener() {
        return this.listener;
    }

    public final void setListener(PhotoOptionsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Only calls through to the superclass, so the listener and binding stay referenced.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
