/*
 * Posts grouped chat-message notifications on channel "10001" and plays the bundled incoming
 * sound. showNotification is the entry point: it makes a PendingIntent from the caller's intent
 * and registers the channel. It then hands off to showMessageNotification, which posts one
 * notification under notifyId plus a group summary under the fixed id 0. The companion's
 * isAppInBackground reports whether this package is in the foreground. It scans running processes
 * on releases after O and otherwise the top running task.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.obvador.vaves.R

import kotlin.random.Random

class MessageNotifier(private val mContext: Context) {
    /**
     * Both fields are reassigned on every showNotification call.
     */
    private var notificationManager: NotificationManager? = null
    private var builder: NotificationCompat.Builder? = null

    companion object MessageNotifierCompanion {
        private val TAG = MessageNotifier::class.java.simpleName
        /**
         * Starts as true and flips to false only when a foreground process lists this package; any
         * match is enough.
         */
        fun isAppInBackground(context: Context): Boolean {
            var isInBackground = true
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // On releases after O, each foreground process's package list is checked against this
            // package name.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                for (runningAppProcess in am.runningAppProcesses) {
                    if (runningAppProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (activeProcess in runningAppProcess.pkgList) {
                            if (activeProcess == context.packageName) {
                                isInBackground = false
                            }
                        }
                    }
                }
            } else {
                // Otherwise only the single top task is read; taskInfo[0] and the !! throw if no
                // task or top activity is returned.
                val taskInfo = am.getRunningTasks(1)
                val componentInfo = taskInfo[0].topActivity
                if (componentInfo!!.packageName == context.packageName) {
                    isInBackground = false
                }
            }

            return isInBackground
        }
    }

    private val replyKey = "key_text_reply"

    @SuppressLint("NewApi", "MissingPermission")
    private fun showMessageNotification(
        builder: NotificationCompat.Builder,
        icon: Int,
        title: String?,
        message: String?,
        timeStamp: Long,
        notifyId: Long,
        msgcount: String,
        FromNewMessage: Boolean,
        contentIntent: PendingIntent
    ) {
        // Each message notification joins the same group as the summary below, so the system can
        // bundle them under it.
        val notification = NotificationCompat.Builder(mContext, "10001")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(1)
            .setCategory("msg")
            .setGroup("app.example.messenger")
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()

        // The summary shows the count passed in msgcount, for example "3 new messages", with the
        // latest message as its big text.
        val summaryNotification = NotificationCompat.Builder(mContext, "10001")
            .setContentTitle(title)
            .setTicker(title)
            .setContentText(message)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(message)
                    .setBigContentTitle("")
                    .setSummaryText(msgcount + " new messages")
            )
            .setGroup("app.example.messenger")
            .setGroupSummary(true)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        val notificationCompat = NotificationManagerCompat.from(mContext)

        // toInt keeps only the low 32 bits of notifyId, so a repeated value replaces the earlier
        // notification.
        notificationCompat.notify(notifyId.toInt(), notification)
        // The summary always uses id 0, so each call replaces the previous summary instead of
        // adding one.
        notificationCompat.notify(0, summaryNotification)
    }

    /**
     * Builds an android.resource URI to R.raw.incoming; any exception from lookup or playback is
     * printed and swallowed.
     */
    fun playRingtone() {
        try {
            val en: Uri = Uri.parse(
                "android.resource://"
                        + mContext.packageName + "/" + R.raw.incoming
            )
            val r: Ringtone = RingtoneManager.getRingtone(mContext, en)
            r.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showNotification(
        title: String?, message: String?, timeStamp: Long, notifyId: Long,
        msgcount: String,
        FromNewMessage: Boolean, intent: Intent
    ) {
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity instead of
        // stacking a new one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        // A random request code keeps each message's PendingIntent separate, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification's intent.
        val resultPendingIntent = PendingIntent.getActivity(
            mContext, Random.nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        builder = NotificationCompat.Builder(mContext)
        notificationManager =
            mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This runs on every call; registering an id that already exists does not reset the user's
        // settings for that channel.
        val notificationChannel = NotificationChannel(
            "10001",
            "NOTIFICATION_CHANNEL_NAME",
            NotificationManager.IMPORTANCE_HIGH

        )
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.RED
        notificationChannel.enableVibration(true)
        notificationChannel.vibrationPattern =
            longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
        // The channel id is set before showMessageNotification, which builds its own notifications
        // on the same "10001" channel.
        builder!!.setChannelId("10001")
        notificationManager!!.createNotificationChannel(notificationChannel)
        showMessageNotification(
            builder!!,
            R.mipmap.ic_launcher,
            title,
            message,
            timeStamp,
            notifyId,
            msgcount,
            FromNewMessage,
            resultPendingIntent
        )
    }
}
