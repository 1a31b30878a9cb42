package app.ui

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Turns a picked Uri into a readable file path. A file Uri (or a bare path) is used as it is; a
 * content Uri is copied into the app's cache under "<13-digit time>_<display name>" (the callers
 * drop those 14 characters to show the name), and that copy's path returned.
 */
class FileResolver(private val context: Context) {
    @Throws(java.io.IOException::class)
    fun resolvePath(uri: Uri): String {
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return uri.path.toString()
        var name = uri.lastPathSegment?.substringAfterLast('/') ?: "picked"
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) name = it.getString(0)
        }
        val copy = File(File(context.cacheDir, "picked").apply { mkdirs() }, "${System.currentTimeMillis()}_$name")
        context.contentResolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
        return copy.path
    }
}
