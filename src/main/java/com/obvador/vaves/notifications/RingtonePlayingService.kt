/*
 * Plays the call alert chosen by the phone's ringer mode while the service runs: each start either
 * loops the default ringtone, vibrates once for twenty seconds on Android O and later, or stops
 * the ringtone, and onDestroy stops both sound and vibration. mediaPlayer holds the single player
 * in use.
 */
package com.obvador.vaves.notifications

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings

class RingtonePlayingService : Service() {
    private var mediaPlayer: MediaPlayer? = null

    private fun startRingtone() {
        // Releasing the old player first keeps a repeated start from leaving a second ringtone
        // playing.
        if (mediaPlayer != null) mediaPlayer!!.release()
        // MediaPlayer.create returns null when the player cannot be set up, which the null checks
        // below allow for.
        mediaPlayer = MediaPlayer.create(this@RingtonePlayingService, Settings.System.DEFAULT_RINGTONE_URI)
        if (mediaPlayer != null) {
            mediaPlayer!!.isLooping = true
        }
        if (mediaPlayer != null) {
            mediaPlayer!!.start()
        }
    }

    private fun startVibration() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val vibratorEffect: VibrationEffect

                vibratorEffect = VibrationEffect.createOneShot(20000, VibrationEffect.DEFAULT_AMPLITUDE)
                vibrator.vibrate(vibratorEffect)
            }
        }
    }

    private fun stopRingtone() {
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
        }
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
        }
        mediaPlayer = null
    }

    private fun stopVibration() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.cancel()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        stopRingtone()
        stopVibration()
    }

    @SuppressLint("MissingPermission")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            // Each mode touches only its own output: silent leaves a running vibration on, and
            // vibrate leaves an earlier ringtone playing.
            when (audioManager.ringerMode) {
                AudioManager.RINGER_MODE_SILENT -> stopRingtone()
                AudioManager.RINGER_MODE_NORMAL -> {
                    stopVibration()
                    startRingtone()
                }

                AudioManager.RINGER_MODE_VIBRATE -> startVibration()
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // On a sticky restart the ringer mode is read again from AudioManager, so the alert
        // resumes.
        return START_STICKY
    }
}
