package utils

import android.content.Context
import app.ui.AppUtils
import java.io.File

/** Names and folders of downloaded chat media (see AppUtils for the stored references). */
object MediaUtils {
    /**
     * Everything after the last '/'. A text with no '/' comes back whole, and one ending in '/'
     * gives an empty name.
     */
    fun extractFileName(text: String) = text.substringAfterLast('/')
    fun encodeFileName(name: String) = AppUtils.encodePath(name)
    /** The marker goes first, so AppUtils.stripSendfileWildcard gives back the plain name. */
    fun buildFileName(name: String, marker: String) = marker + name
    fun getBaseUrl() = AppUtils.getMediaBaseUrl()
    /**
     * The leading '/' is dropped, so "/Receive" and "Receive" name the same subfolder.
     */
    fun getMediaDirectory(context: Context, folder: String, subFolder: String): File =
        AppUtils.getMediaFolder(context, folder, subFolder.trimStart('/'))
    /** The file name a media message shows in place of its text. */
    fun getMediaLabel(message: String) = extractFileName(AppUtils.stripSendfileWildcard(message))
}
