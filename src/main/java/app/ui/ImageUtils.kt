package app.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.util.Base64
import java.io.File

/** Bitmaps of the chat rows and the media check of the send screen. */
class ImageUtils {
    companion object {
        /** The bitmap of a Base64 thumbnail sent with a media message, or null if it isn't one. */
        fun decodeBase64(thumbnail: String?): Bitmap? = try {
            val bytes = Base64.decode(thumbnail.orEmpty(), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) { null }

        /** A frame of a local video scaled to width x height, or null if none can be read. */
        @Suppress("DEPRECATION")
        fun loadThumbnail(file: File, width: Int, height: Int): Bitmap? =
            ThumbnailUtils.createVideoThumbnail(file.path, android.provider.MediaStore.Video.Thumbnails.MINI_KIND)
                ?.let { ThumbnailUtils.extractThumbnail(it, width, height) }

        /** A picked file can be sent only when it exists and is not empty. */
        fun isValidFile(file: File) = file.isFile && file.length() > 0
    }
}
