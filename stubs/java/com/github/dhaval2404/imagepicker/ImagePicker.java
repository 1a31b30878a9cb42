// Stand-in for com.github.dhaval2404.imagepicker.ImagePicker, the image-picker library (not served
// here), with the calls the app makes: with(fragment).crop().cameraOnly()|galleryOnly()
// .compress(kb).start(), and getError(intent). start() opens ImagePickerActivity, which picks
// through the system's camera (ACTION_IMAGE_CAPTURE) or content picker (ACTION_GET_CONTENT) and
// answers the fragment's onActivityResult: RESULT_OK with the picked image's file Uri as data,
// RESULT_CANCELED, or RESULT_ERROR (64) with a message for getError.
package com.github.dhaval2404.imagepicker;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class ImagePicker {

    public static final int REQUEST_CODE = 2404;
    public static final int RESULT_ERROR = 64;
    static final String EXTRA_ERROR = "extra.error";
    static final String EXTRA_CAMERA = "extra.camera";
    static final String EXTRA_MAX_SIZE_KB = "extra.max_size";

    private ImagePicker() {
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    /** The message of a RESULT_ERROR answer. */
    public static String getError(Intent data) {
        String error = data != null ? data.getStringExtra(EXTRA_ERROR) : null;
        return error != null ? error : "Unknown Error!";
    }

    public static final class Builder {
        private final Fragment fragment;
        private boolean camera;
        private int maxSizeKb;

        private Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        /** Asks for cropping; the stand-in has no cropping screen, so the whole image is kept. */
        public Builder crop() {
            return this;
        }

        public Builder cameraOnly() {
            this.camera = true;
            return this;
        }

        public Builder galleryOnly() {
            this.camera = false;
            return this;
        }

        /** The picked image is re-encoded until its file is at most this many kilobytes. */
        public Builder compress(int maxSizeKb) {
            this.maxSizeKb = maxSizeKb;
            return this;
        }

        /**
         * With neither cameraOnly nor galleryOnly called, the gallery opens; the library instead
         * asks the user to choose camera or gallery.
         */
        public void start() {
            Intent intent = new Intent(fragment.requireContext(), ImagePickerActivity.class)
                    .putExtra(EXTRA_CAMERA, camera)
                    .putExtra(EXTRA_MAX_SIZE_KB, maxSizeKb);
            fragment.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
