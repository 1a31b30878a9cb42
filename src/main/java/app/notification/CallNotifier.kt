/*
 * Builds the high-priority notification for an incoming call and the circular caller avatar shown
 * on it. Constructing a CallNotifier registers notification channel "10002" in its init block, and
 * buildCallNotification later posts into that channel, so the channel exists before any call
 * notification is built. buildCallNotification makes three PendingIntents to IncomingCallActivity
 * (content/full-screen, accept, reject). It picks a large icon from the call type and profile
 * image, downloading and cropping it through downloadCircleBitmap when an image name is present.
 * The vibration pattern field is shared by the channel and the builder.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.core.app.NotificationCompat

import com.obvador.vaves.R
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.utils.ConstentKeys
import com.obvador.vaves.webRtc.IncomingCallActivity as AnswerCallActivity
import com.obvador.vaves.webRtc.IncomingCallActivity

import app.ui.AppUtils

import formatter.PhoneFormatter

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Random

class CallNotifier(private val context: Context) {
    /**
     * One pattern feeds both the channel and NotificationCompat.Builder.setVibrate, so the two
     * stay in step.
     */
    private val vibrationPattern = longArrayOf(500, 250, 0, 100, 0, 250, 500)
    private val ringtoneUri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(context.packageName)
        .path(Settings.System.DEFAULT_RINGTONE_URI.toString())
        .build()

    companion object CallNotifierCompanion {
        private const val NOTIFICATION_CHANNEL_NAME = "app.example.messenger"
    }

    /**
     * Runs on construction, so channel "10002" is registered before buildCallNotification can post
     * into it.
     */
    init {
        createChannel()
    }

    private fun createChannel() {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id "10002" must match the channel id passed to the builder in buildCallNotification.
        val notificationChannel = NotificationChannel(
            "10002",
            NOTIFICATION_CHANNEL_NAME,
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.description = "Call Notifications"
        notificationChannel.vibrationPattern = vibrationPattern
        notificationChannel.enableVibration(true)
        notificationChannel.enableLights(true)
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Wraps a string resource in a span that colours its whole length, from index 0 to
     * spannable.length, with a colour resource; it is used for the Reject and Accept action
     * labels.
     */
    private fun buildColoredText(stringRes: Int, colorRes: Int): Spannable {
        val spannable: Spannable = SpannableString(context.getText(stringRes))
        spannable.setSpan(
            ForegroundColorSpan(context.getColor(colorRes)),
            0,
            spannable.length,
            0x4000000
        )
        return spannable
    }

    /**
     * The context parameter shadows the constructor's context: intents, PendingIntents and the
     * avatar lookup use the parameter, while buildColoredText resolves labels through the
     * constructor's context.
     */
    @SuppressLint("NewApi")
    fun buildCallNotification(
        context: Context,
        threadId: String,
        callMode: String,
        title: String,
        message: String,
        timeStamp: Long,
        notifyId: Long,
        callerId: String,
        phoneNumber: String,
        groupName: String,
        profileImage: String
    ): Notification {


        // This intent carries the full call details, including title, message, timeStamp and
        // notifyId, and backs both the content intent and the full-screen intent.
        val intent1 = Intent(context, IncomingCallActivity::class.java)
        intent1.putExtra("action", "accept")
        intent1.putExtra("title", title)
        intent1.putExtra("message", message)
        intent1.putExtra("timeStamp", timeStamp)
        intent1.putExtra("callerId", callerId)
        intent1.putExtra("notifyId", notifyId)
        intent1.putExtra("threadId", threadId)
        intent1.putExtra("call_mode", callMode)
        intent1.putExtra("phoneContact", phoneNumber)
        intent1.putExtra("groupName", groupName)
        intent1.putExtra("profileImage", profileImage)


        // The accept and reject intents carry the same reduced extras and differ only in the
        // "action" extra.
        val acceptCallIntent = Intent(context, AnswerCallActivity::class.java)
        acceptCallIntent.putExtra("action", "accept")
        acceptCallIntent.putExtra("callerId", callerId)
        acceptCallIntent.putExtra("threadId", threadId)
        acceptCallIntent.putExtra("call_mode", callMode)
        acceptCallIntent.putExtra("phoneContact", phoneNumber)
        acceptCallIntent.putExtra("groupName", groupName)
        acceptCallIntent.putExtra("profileImage", profileImage)
        // All three intents target the same activity and differ only in extras, which
        // PendingIntent matching ignores; a random request code keeps getActivity from handing
        // back an earlier PendingIntent with stale extras.
        val acceptCallPendingIntent = PendingIntent.getActivity(
            context,
            Random().nextInt(),
            acceptCallIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val rejectCallIntent = Intent(context, AnswerCallActivity::class.java)
        rejectCallIntent.putExtra("action", "reject")
        rejectCallIntent.putExtra("callerId", callerId)
        rejectCallIntent.putExtra("threadId", threadId)
        rejectCallIntent.putExtra("call_mode", callMode)
        rejectCallIntent.putExtra("phoneContact", phoneNumber)
        rejectCallIntent.putExtra("groupName", groupName)
        rejectCallIntent.putExtra("profileImage", profileImage)
        val rejectCallPendingIntent = PendingIntent.getActivity(
            context,
            Random().nextInt(),
            rejectCallIntent,
            PendingIntent.FLAG_IMMUTABLE
        )


        // A one-to-one call has an empty groupName and uses the caller's avatar or
        // R.drawable.user; a group call uses the group image or R.drawable.groupuser.
        val bitmap: Bitmap?
        if (groupName.isEmpty()) {
            // The !! throws if getDatabase returns null, and a null avatar entry for callerId
            // falls back to the default user drawable.
            val draft = AppDb.getDatabase(context)!!.draftDao.getAvatarUrl(callerId)
            if (draft != null) {
                // If getImagePath returns the same path on both calls, the two sides differ only
                // when PhoneFormatter.format(profileImage) adds characters, so a download happens
                // only when there is an image name.
                if (AppUtils.getImagePath() != AppUtils.getImagePath() + PhoneFormatter.format(
                        profileImage
                    )
                ) {
                    val img = AppUtils.getImagePath() + PhoneFormatter.format(profileImage)
                    bitmap = downloadCircleBitmap(img, ConstentKeys.companion.getUserAgent())
                }else{
                    bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.user)

                }
            }else{
                bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.user)

            }

        } else {
            // Same comparison inverted: when the formatted image name adds nothing to the path,
            // the bundled group drawable is used instead of a download.
            if (AppUtils.getImagePath() == AppUtils.getImagePath() + PhoneFormatter.format(
                    profileImage
                )
            ) {
                bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.groupuser)

            } else {
                val img = AppUtils.getImagePath() + PhoneFormatter.format(profileImage)
                // downloadCircleBitmap can return null, and that null is passed to setLargeIcon as
                // is.
                bitmap =
                    downloadCircleBitmap(img, ConstentKeys.companion.getUserAgent())

            }
        }






        // FLAG_ONE_SHOT lets this PendingIntent fire only once, whether through the content tap or
        // the full-screen launch.
        var pendingIntent1 = PendingIntent.getActivity(
            context,
            Random().nextInt(),
            intent1,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        // The notification is ongoing, so the user cannot swipe it away, and
        // setTimeoutAfter(60000) has the system cancel it after 60 seconds if it is still showing.
        val builder = NotificationCompat.Builder(context, "10002")
            .setSmallIcon(R.drawable.ic_logo)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(1)
            .setOngoing(true)
            .setCategory("call")
            .setContentIntent(pendingIntent1)
            .setVibrate(vibrationPattern)
            .setBadgeIconType(1)
            .setColorized(true)
            .setVisibility(1)
            .setLargeIcon(bitmap)
            .setDefaults(4)
            .addAction(
                R.drawable.bg_reject,
                buildColoredText(R.string.reject, R.color.red),
                rejectCallPendingIntent
            )
            .addAction(
                R.drawable.bg_accept,
                buildColoredText(R.string.accept, R.color.green_color),
                acceptCallPendingIntent
            )
            .setTimeoutAfter(60000)
            .setFullScreenIntent(pendingIntent1, true)
        val notification = builder.build()
        // FLAG_INSISTENT is set on the built Notification, which makes its sound and vibration
        // repeat until the notification is cancelled or the shade is opened.
        notification.flags = notification.flags or Notification.FLAG_INSISTENT or 0x4000000
        return notification
    }

    // Downloads an image and crops it into a circular bitmap.
    fun downloadCircleBitmap(imageurl: String, userAgent: String): Bitmap? {
        // Stays null if any IOException occurs, including a malformed URL, and that null is
        // returned.
        var circleBitmap: Bitmap? = null
        try {
            val url = URL(imageurl)
            val connection = url.openConnection() as HttpURLConnection
            connection.setRequestProperty("User-Agent", userAgent)
            // Reading inputStream opens the connection and sends the User-Agent header set above.
            val input = connection.inputStream
            // decodeStream returns null for undecodable data, in which case no bitmap is returned.
            val bitmap = BitmapFactory.decodeStream(input) ?: return null
            val squareSize: Int
            val sourceRect: Rect

            // The crop is centred on the longer side; for a 400×300 image, squareSize is 300 and
            // the source rectangle starts 50 pixels in from the left.
            if (bitmap.width > bitmap.height) {
                squareSize = bitmap.height
                // ARGB_8888 gives the output an alpha channel, so pixels outside the circle stay
                // transparent.
                circleBitmap = Bitmap.createBitmap(squareSize, squareSize, Bitmap.Config.ARGB_8888)
                sourceRect = Rect(
                    (bitmap.width - bitmap.height) / 2,
                    0,
                    bitmap.width + (bitmap.width - bitmap.height) / 2,
                    bitmap.height
                )
            } else {
                squareSize = bitmap.width
                circleBitmap = Bitmap.createBitmap(squareSize, squareSize, Bitmap.Config.ARGB_8888)
                sourceRect = Rect(
                    0,
                    (bitmap.height - bitmap.width) / 2,
                    bitmap.width,
                    bitmap.height + (bitmap.height - bitmap.width) / 2
                )
            }

            val canvas = Canvas(circleBitmap)
            val paint = Paint()
            val destRect = Rect(0, 0, bitmap.width, bitmap.height)
            // The radius is half the shorter side, 150 for 400×300, so the circle centred at
            // (radius, radius) fills the square output.
            val radius = if (bitmap.width > bitmap.height) bitmap.height / 2 else bitmap.width / 2

            paint.isAntiAlias = true
            canvas.drawARGB(0, 0, 0, 0)
            // The colour itself never shows, because the SRC_IN draw below keeps only where the
            // circle was painted.
            paint.color = -0xbdbdbe
            canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius.toFloat(), paint)

            // SRC_IN draws image pixels only where the circle already has alpha, which clips the
            // photo to a disc.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(bitmap, sourceRect, destRect, paint)

        } catch (e: IOException) {
            circleBitmap = null
        }

        return circleBitmap
    }

}
