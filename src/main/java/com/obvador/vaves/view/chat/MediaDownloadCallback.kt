package com.obvador.vaves.view.chat

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import com.obvador.vaves.database.AppDb
import app.download.DownloadRequest
import kotlin.jvm.internal.Ref
import app.chat.ChatMessage
import app.ui.ObjectSink

// MediaDownloadCallback class handles the actions to be taken during media download events
class MediaDownloadCallback(
    private val startMessage: ChatMessage,
    private val startImageBar: ProgressBar,
    private val startVideoBar: ProgressBar,
    private val errorMessage: ChatMessage,
    private val errorImageBar: ProgressBar,
    private val errorVideoBar: ProgressBar,
    private val completeMessage: ChatMessage,
    private val completeImageBar: ProgressBar,
    private val completeVideoBar: ProgressBar,
    private val dirPath: String,
    private val downloadInfo: Ref.ObjectRef<String>,
    private val fragment: MessagesFragment,
    private val threadId: String,
    private val messageId: String?,
    private val position: Int
) : DownloadRequest.DownloadListener {

    // Application context kept so the database can still be reached after the fragment detaches
    private val appContext: Context? = fragment.context?.applicationContext

    // Invoked when the download starts
    override fun onStart() {
        // Handle progress bar visibility based on media type when the download starts
        when (startMessage.message.couponCode) {
            "IMAGE" -> {
                startImageBar.visibility = View.VISIBLE
            }
            "VIDEO" -> {
                startVideoBar.visibility = View.VISIBLE
            }
        }
    }

    // Invoked to track the download progress (not used in this class)
    override fun onProgress(progress: Int) {
        // No operation specified for this event
    }

    // Hides the progress bar and stores the downloaded file path
    override fun onComplete() {
        when (completeMessage.message.couponCode) {
            "IMAGE" -> {
                completeImageBar.visibility = View.GONE
            }
            "VIDEO" -> {
                completeVideoBar.visibility = View.GONE
            }
        }

        // downloadInfo is a shared reference, so its element is read now, when the event fires,
        // rather than when this object was created.
        val profileDirPath = "${dirPath}/${downloadInfo.element}"
        ObjectSink.consume("Dir Path -- $profileDirPath")

        // MessagesFragment.downloadMedia passes the message id as threadId and the thread id as
        // messageId: the row is marked by message id, the adapter list is re-read by thread.
        // Update database to indicate call status and thread information
        val context: Context = fragment.activity ?: appContext ?: return
        AppDb.getDatabase(context)!!
            .callDao.setDownloadStatus("Yes", threadId)
        AppDb.getDatabase(context)!!
            .callDao.setMediaPath(profileDirPath, threadId)

        // The adapter belongs to the fragment; skip it when the fragment is no longer attached
        if (!fragment.isAdded) return

        // Assumes the list returned for messageId has an entry at this adapter position. A shorter
        // list throws IndexOutOfBoundsException, and nothing here catches it.
        val messageList: MutableList<ChatMessage> =
            AppDb.getDatabase(context)!!.callDao.getRecipientsForThread(messageId.toString())

        // Replace the message at this position in the fragment's adapter
        fragment.mAdaptermessage.replaceMessage(messageList[position], position)
    }

    override fun onCancel() {
        // No operation specified for this event
    }

    // Invoked when an error occurs during the download
    override fun onError(error: String) {
        ObjectSink.consume("Onerror-- ")
        // Hide the progress bar based on media type
        when (errorMessage.message.couponCode) {
            "IMAGE" -> {
                // Only the progress bar is hidden. The database and the adapter row are left as
                // they were, so the message looks not downloaded.
                errorImageBar.visibility = View.GONE
            }
            "VIDEO" -> {
               errorVideoBar.visibility = View.GONE
            }
        }
    }
}
