/*
 * An EditText that accepts image content committed by the keyboard and forwards it to a listener,
 * and that replaces the text context-menu paste, copy and cut with its own handling built on a
 * stored preference value. When the keyboard connects, onCreateInputConnection advertises the four
 * image MIME types and wraps the connection so committed content goes through callback into
 * handleCommit. The MIME array is filled in the init block so it is set before any input
 * connection exists. Copy and cut save the whole field under "clipboardtext" in PrefsStore, and
 * paste writes that saved value back into the field.
 */
package com.obvador.vaves.utils

import android.annotation.SuppressLint
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.ContextMenu
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

import formatter.PhoneFormatter

import app.ui.AppUtils
import app.ui.PrefsStore

class CustomEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    /**
     * Image MIME types used both to advertise support to the keyboard and to filter committed
     * content; lateinit, assigned only by initImgTypes.
     */
    lateinit var imgTypeString: Array<String>
    private var keyboardInputListener: KeyboardInputListener? = null

    init {
        initImgTypes()
    }

    interface KeyboardInputListener {
        fun onContentReceived(
            inputContentInfo: InputContentInfoCompat?,
            flags: Int,
            opts: Bundle?
        )
    }

    /**
     * Declared after the init block, so it is initialized after imgTypeString is assigned; each
     * commit from the wrapped connection is routed to handleCommit.
     */
    val callback = InputConnectionCompat.OnCommitContentListener { inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle? ->
        handleCommit(
            inputContentInfo,
            flags,
            opts
        )
    }

    /**
     * Returns true when the content is accepted. It is accepted only if any read-URI permission
     * the keyboard asks for is granted and the content matches an advertised image type; it stays
     * accepted even when no listener is set.
     */
    private fun handleCommit(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        val supportedMime = false
        // If the keyboard grants read permission, it must be requested before the URI is read; a
        // failure rejects the content rather than passing on an unreadable URI.
        if (0 != flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false
            }
        }
        var supportedMime2 = supportedMime
        var lopIndex = 0
        // Scans the types in order and stops at the first match, so a "image/gif" description
        // matches at index 1 and the remaining types are not checked.
        while (!supportedMime2 && lopIndex < imgTypeString.size) {
            if (inputContentInfo.description.hasMimeType(imgTypeString[lopIndex])) {
                supportedMime2 = true
                break
            } else lopIndex++
        }
        if (!supportedMime2) return false
        if (keyboardInputListener != null) {
            keyboardInputListener!!.onContentReceived(inputContentInfo, flags, opts)
        }
        return true
    }

    fun setKeyBoardInputCallbackListener(listener: KeyboardInputListener?) {
        keyboardInputListener = listener
    }

    private fun initImgTypes() {
        imgTypeString = arrayOf("image/png", "image/gif", "image/jpeg", "image/webp")
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // The non-null assertion throws if the superclass returns no connection.
        val connection = super.onCreateInputConnection(outAttrs)!!
        EditorInfoCompat.setContentMimeTypes(outAttrs, imgTypeString)
        // Without this wrapper the keyboard's image commits would not reach callback.
        return InputConnectionCompat.createWrapper(connection,
            outAttrs, callback)
    }

    @SuppressLint("NewApi")
    fun setCustomScrollbarThumbDrawable(drawable: Drawable?) {
        isVerticalScrollBarEnabled = true
        verticalScrollbarThumbDrawable = drawable
    }


    /**
     * Paste, copy and cut each return true, so the framework's own clipboard handling does not
     * run; every other menu id falls through to the superclass.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        when (id) {
            android.R.id.paste -> {
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // An empty clipboard or a clip without plain text does nothing, but the paste is
                // still reported as handled.
                if (clipboardManager.hasPrimaryClip()) {
                    val clipboardDescription = clipboardManager.primaryClipDescription!!
                    if (clipboardDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        val clipdata = clipboardManager.primaryClip!!
                        val item = clipdata.getItemAt(0)
                        val copied2 = item.text

                        // Pastes the text saved by copy/cut, not the system clipboard content
                        val pref = PrefsStore(context)
                        val copied = pref.getString("clipboardtext", "")

                        // Replaces the whole field rather than inserting at the cursor, then moves
                        // the cursor to the end of the new text.
                        setText("")
                        setText(copied)
                        setSelection(text!!.length)
                        requestFocus()
                    }
                }
                return true
            }

            android.R.id.copy -> {
                // Takes the whole field, not only the selected part.
                val text = text.toString()
                // The unformatted text is saved for the paste override, while the system clipboard
                // receives the PhoneFormatter version.
                PrefsStore(context).putString2("clipboardtext", text)
                AppUtils.copyToClipboard(context, PhoneFormatter.format(text))
                return true
            }

            android.R.id.cut -> {
                val text = text.toString()
                PrefsStore(context).putString2("clipboardtext", text)
                // Same as copy, then the field is emptied.
                AppUtils.copyToClipboard(context, PhoneFormatter.format(text))
                setText("")
                return true
            }

            else -> {
                return super.onTextContextMenuItem(id)
            }
        }
    }

    /**
     * Drops Copy from the context menu, leaving Cut and Paste available.
     */
    override fun onCreateContextMenu(menu: ContextMenu?) {
        super.onCreateContextMenu(menu)
        menu?.removeItem(android.R.id.copy)
    }
}
