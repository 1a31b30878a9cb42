/*
 * Shows an incoming-call notification as a foreground service. Each start copies the call details
 * from the intent extras into the fields and creates the call channel on Android O and later. It
 * then builds a notification whose tap, full-screen, accept and reject targets all open
 * IncomingCallActivity, told apart by an "action" extra. A sixty-second CountDownTimer re-posts
 * the notification through startForeground every second under notifyId and stops the service when
 * it runs out, so a new start overwrites the shared fields and restarts the timer.
 */
package com.obvador.vaves.notifications

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ContentResolver
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.core.app.NotificationCompat

import com.obvador.vaves.R
import com.obvador.vaves.webRtc.IncomingCallActivity as AnswerCallActivity
import com.obvador.vaves.webRtc.IncomingCallActivity

import java.util.Random

class HeadsUpNotificationService : Service(), MediaPlayer.OnPreparedListener {
    /**
     * Filled from the "notifyId" extra, where getInt gives 0 if the key is missing; the timer's !!
     * on it is reached only when a notification exists, which needs extras, so it is set by then.
     */
    var notifyId: Int? = null
    private val vibrationPattern = longArrayOf(1000, 1000)
    private val channelId = "com.obvador.vavesCallChannel"
    private val channelName = "com.obvador.vavesCall Channel"
    /**
     * The call fields keep the last start's values: a start without extras leaves them as they
     * were, and missing keys become the text "null" through toString, except threadId, which stays
     * null.
     */
    var threadId: String? = ""
    var callerId = ""
    var message = ""
    var timestamp = ""
    var title = ""
    var callMode = ""
    var phoneContact = ""
    var groupName = ""
    var profileImage = ""
    // The ring's sixty-second timer, cancelled when a new call restarts it or the service ends
    private var timer: CountDownTimer? = null

    // Built lazily: the package name is only available once the service context is attached
    private val ringtoneUri: Uri by lazy {
        Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(packageName)
            .path(Settings.System.DEFAULT_RINGTONE_URI.toString())
            .build()
    }

    /**
     * Returns the string resource as a SpannableString with one ForegroundColorSpan from 0 to its
     * length, so the accept and reject action labels show in green and red.
     */
    private fun buildColoredText(textRes: Int, colorRes: Int): Spannable {
        val spannable: Spannable = SpannableString(getText(textRes))
        spannable.setSpan(
            ForegroundColorSpan(getColor(colorRes)), 0, spannable.length,
            67108864
        )
        return spannable
    }


    /**
     * Runs on every start from Android O on; reusing channelId means a repeat call does not add a
     * second channel.
     */
    fun createNotificationChannel() {
        val notificationManager =
            applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel = NotificationChannel(
            channelId, "com.obvador.vaves", NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.description = "Call Notifications"
        notificationChannel.vibrationPattern = vibrationPattern
        notificationChannel.enableVibration(true)
        notificationChannel.enableLights(true)
        notificationManager.createNotificationChannel(notificationChannel)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Cancelling the timer keeps pending ticks from calling startForeground after the service is
     * gone.
     */
    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }


    @SuppressLint("NewApi")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        if (extras != null) {
            threadId = extras.getString("threadId")
            // Example: with no "callMode" key, getString returns null and callMode becomes the
            // four-character text "null".
            callMode = extras.getString("callMode").toString()
            title = extras.getString("title").toString()
            message = extras.getString("message").toString()
            timestamp = extras.getLong("timestamp").toString()
            notifyId = extras.getInt("notifyId")
            callerId = extras.getString("callerId").toString()
            phoneContact = extras.getString("phoneNumber").toString()
            groupName = extras.getString("group_name").toString()
            profileImage = extras.getString("profileImage").toString()
        }

        // Any exception while building or posting is printed and swallowed, and the method still
        // returns START_STICKY.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel()
            }
            NotificationCompat.BigTextStyle().bigText(message)

            // Below Lollipop nothing in this block runs, so no notification or timer is started.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Carries every call detail and backs both the tap and the full-screen intent.
                val incomingIntent = Intent(
                    applicationContext, IncomingCallActivity::class.java
                )
                incomingIntent.putExtra("action", "accept")
                incomingIntent.putExtra("title", title)
                incomingIntent.putExtra("message", message)
                incomingIntent.putExtra("timeStamp", timestamp)
                incomingIntent.putExtra("callerId", callerId)
                incomingIntent.putExtra("notifyId", notifyId)
                incomingIntent.putExtra("threadId", threadId)
                incomingIntent.putExtra("call_mode", callMode)
                incomingIntent.putExtra("phoneContact", phoneContact)
                incomingIntent.putExtra("groupName", groupName)
                incomingIntent.putExtra("profileImage", profileImage)

                val acceptedIntent = Intent(applicationContext, AnswerCallActivity::class.java)
                acceptedIntent.putExtra("action", "accept")
                acceptedIntent.putExtra("callerId", callerId)
                acceptedIntent.putExtra("threadId", threadId)
                acceptedIntent.putExtra("call_mode", callMode)
                acceptedIntent.putExtra("phoneContact", phoneContact)
                acceptedIntent.putExtra("groupName", groupName)
                // Extras do not make two Intents distinct to PendingIntent, so the accept and
                // reject intents, which share a target, get random request codes to stay separate
                // instead of sharing one PendingIntent.
                val pendingAccept: PendingIntent = PendingIntent.getActivity(
                    applicationContext,
                    Random().nextInt(),
                    acceptedIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                val rejectedIntent = Intent(applicationContext, AnswerCallActivity::class.java)
                rejectedIntent.putExtra("action", "reject")
                rejectedIntent.putExtra("callerId", callerId)
                rejectedIntent.putExtra("threadId", threadId)
                rejectedIntent.putExtra("call_mode", callMode)
                rejectedIntent.putExtra("phoneContact", phoneContact)
                rejectedIntent.putExtra("groupName", groupName)
                val pendingReject1: PendingIntent = PendingIntent.getActivity(
                    applicationContext,
                    Random().nextInt(),
                    rejectedIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )

                var foregroundNotification: Notification? = null
                // The notification is built only when extras were present. Otherwise
                // foregroundNotification stays null and the timer's ticks post nothing.
                if (extras != null) {
                    // FLAG_ONE_SHOT lets the tap or full-screen intent fire only once.
                    val flags =
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT

                    val contentIntent: PendingIntent = PendingIntent.getActivity(
                        applicationContext,
                        Random().nextInt(),
                        incomingIntent,
                        flags
                    )

                    // From Android O on, the channel's importance, sound and vibration govern the
                    // alert, so setPriority, setSound and setVibrate matter only on older
                    // versions; setOngoing keeps the call from being swiped away.
                    val callNotification = NotificationCompat
                        .Builder(
                            applicationContext, channelId
                        )
                        .setSmallIcon(R.drawable.ic_logo)
                        .setContentTitle(
                            title
                        ).setContentText(
                            message
                        )
                        .setPriority(1)
                        .setOngoing(true)
                        .setCategory(NotificationCompat.CATEGORY_CALL)
                        .setContentIntent(contentIntent)
                        .setFullScreenIntent(contentIntent, true)
                        .setSound(ringtoneUri)
                        .setVibrate(vibrationPattern)
                        .setBadgeIconType(1)
                        .setColorized(true)
                        .addAction(
                            R.drawable.bg_accept, buildColoredText(R.string.accept, R.color.green_color),
                            pendingAccept
                        ).setDefaults(4)
                        .addAction(
                            R.drawable.bg_reject, buildColoredText(R.string.reject, R.color.red),
                            pendingReject1
                        ).build()

                    // FLAG_INSISTENT makes the sound repeat until the notification is cancelled or
                    // the shade is opened.
                    callNotification.flags = callNotification.flags or Notification.FLAG_INSISTENT or 0x4000000
                    foregroundNotification = callNotification
                }

                // Stops the previous call's timer so a new start restarts the sixty seconds
                // instead of running two timers.
                timer?.cancel()
                val countDownTimer: CountDownTimer =
                    object : CountDownTimer(60000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Posting with the same notifyId each tick replaces the notification
                            // rather than adding another.
                            foregroundNotification?.let { startForeground(notifyId!!, it) }
                        }

                        // Stopping the service runs onDestroy and removes its foreground
                        // notification after the sixty seconds.
                        override fun onFinish() {
                            val stopServiceIntent = Intent(
                                applicationContext,
                                HeadsUpNotificationService::class.java
                            )
                            stopService(stopServiceIntent)
                        }
                    }
                countDownTimer.start()
                timer = countDownTimer
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A sticky restart delivers a null intent, so extras is null, no notification is built and
        // the timer ticks without posting anything.
        return START_STICKY
    }

    override fun onPrepared(mediaPlayer: MediaPlayer) {
    }

}
