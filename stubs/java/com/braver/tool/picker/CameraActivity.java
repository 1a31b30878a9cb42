// Stand-in for com.braver.tool.picker.CameraActivity, the camera screen of the braver camera/file
// picker library (not served here), which MessagesFragment starts for a photo or a video. It offers
// the system camera for a photo (ACTION_IMAGE_CAPTURE) or a video (ACTION_VIDEO_CAPTURE), saving into
// cache files shared through the stubs' FileProvider, and answers RESULT_OK with
// "is_image_file" and "image_path" or "video_path" (the saved file's path), else RESULT_CANCELED.
package com.braver.tool.picker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    private static final int CAPTURE = 1;
    private File image;
    private File video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            image = new File(savedInstanceState.getString("image"));
            video = new File(savedInstanceState.getString("video"));
            return;
        }
        File dir = new File(getCacheDir(), "picker");
        long now = System.currentTimeMillis();
        image = new File(dir, "IMG_" + now + ".jpg");
        video = new File(dir, "VID_" + now + ".mp4");
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            String authority = getPackageName() + ".stubs.fileprovider";
            int grant = Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION;
            Intent photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, authority, image)).addFlags(grant);
            Intent movie = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, authority, video)).addFlags(grant);
            Intent chooser = Intent.createChooser(photo, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[] {movie});
            startActivityForResult(chooser, CAPTURE);
        } catch (IOException | ActivityNotFoundException | IllegalArgumentException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("image", image.getPath());
        outState.putString("video", video.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CAPTURE) {
            return;
        }
        // A camera app that ignores EXTRA_OUTPUT returns the video's own Uri instead: copy it.
        if (resultCode == RESULT_OK && image.length() == 0 && video.length() == 0 && data != null && data.getData() != null) {
            copy(data.getData(), video);
        }
        if (resultCode == RESULT_OK && image.length() > 0) {
            setResult(RESULT_OK, new Intent().putExtra("is_image_file", true).putExtra("image_path", image.getPath()));
        } else if (resultCode == RESULT_OK && video.length() > 0) {
            setResult(RESULT_OK, new Intent().putExtra("is_image_file", false).putExtra("video_path", video.getPath()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void copy(Uri from, File to) {
        try (InputStream in = getContentResolver().openInputStream(from); OutputStream out = new FileOutputStream(to)) {
            if (in == null) {
                return;
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            to.delete();
        }
    }
}
