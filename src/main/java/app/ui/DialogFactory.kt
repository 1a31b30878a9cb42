package app.ui

import android.app.Activity
import android.app.ProgressDialog

/** Dialogs shared by the base screens. */
object DialogFactory {
    /** A modal spinner with the given message; the caller shows and dismisses it. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun createProgressDialog(activity: Activity, message: String): ProgressDialog {
        val dialog = ProgressDialog(activity)
        dialog.setMessage(message)
        dialog.isIndeterminate = true
        dialog.setCancelable(false)
        return dialog
    }
}
