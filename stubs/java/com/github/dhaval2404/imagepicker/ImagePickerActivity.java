// Stand-in for the picking screen of the image-picker library (see ImagePicker.java). It starts the
// system camera (the photo goes to a cache file shared through the stubs' FileProvider) or the
// system content picker (the chosen image is copied to a cache file), shrinks the image to the
// requested size, and returns its file Uri.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePickerActivity extends Activity {

    private static final int PICK = 1;
    private File target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            target = new File(savedInstanceState.getString("target"));
            return;
        }
        try {
            File dir = new File(getCacheDir(), "picker");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            target = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Intent intent;
            if (getIntent().getBooleanExtra(ImagePicker.EXTRA_CAMERA, false)) {
                Uri output = FileProvider.getUriForFile(this, getPackageName() + ".stubs.fileprovider", target);
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, output)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            }
            startActivityForResult(intent, PICK);
        } catch (IOException | ActivityNotFoundException | IllegalArgumentException e) {
            error(e);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("target", target.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            if (!getIntent().getBooleanExtra(ImagePicker.EXTRA_CAMERA, false)) {
                if (data == null || data.getData() == null) {
                    throw new IOException("No image was picked");
                }
                try (InputStream in = getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(target)) {
                    if (in == null) {
                        throw new IOException("Cannot read " + data.getData());
                    }
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
            }
            if (target.length() == 0) {
                throw new IOException("The camera saved no image");
            }
            compress(target, getIntent().getIntExtra(ImagePicker.EXTRA_MAX_SIZE_KB, 0));
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(target)));
            finish();
        } catch (IOException e) {
            error(e);
        }
    }

    /** Re-encodes the image as JPEG, lowering quality then halving its size, until it fits maxKb. */
    static void compress(File file, int maxKb) throws IOException {
        if (maxKb <= 0 || file.length() <= maxKb * 1024L) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            throw new IOException("Not an image: " + file.getName());
        }
        int quality = 90;
        while (true) {
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            if (file.length() <= maxKb * 1024L || (bitmap.getWidth() <= 16 && quality <= 30)) {
                return;
            }
            if (quality > 30) {
                quality -= 15;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2), Math.max(1, bitmap.getHeight() / 2), true);
            }
        }
    }

    private void error(Exception e) {
        setResult(ImagePicker.RESULT_ERROR, new Intent().putExtra(ImagePicker.EXTRA_ERROR, e.getMessage()));
        finish();
    }
}
