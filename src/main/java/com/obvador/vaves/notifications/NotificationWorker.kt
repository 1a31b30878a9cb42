package com.obvador.vaves.notifications

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.work.Worker
import androidx.work.WorkerParameters

import app.ui.AppConfig
import app.socket2.SocketHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * NotificationWorker is a WorkManager Worker that checks the socket handler
 * and, when needed, schedules a delayed reconnect check.
 */
class NotificationWorker(private var appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    /**
     * Result.success() is returned at once. The socket check runs later on the main looper, so its
     * outcome never affects the Worker's result.
     */
    override fun doWork(): Result {
        // Since Worker operates on a background thread, post to the main looper
        Handler(Looper.getMainLooper()).post { scheduleCheck(this) }
        return Result.success()
    }

    companion object {
        /**
         * The check runs only when no reconnect has been attempted yet. This keeps it from
         * starting a second reconnect while one is already under way.
         */
        private fun scheduleCheck(worker: NotificationWorker) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    if (!SocketHandler.get().isReconnectAttempted()) {
                        // The 2000 ms delay gives the socket time to connect before checkReconnect
                        // runs.
                        Handler(Looper.getMainLooper()).postDelayed({ retryIfNotReady(worker) }, 2000)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        private fun retryIfNotReady(worker: NotificationWorker) {
            SocketHandler.get().checkReconnect(worker.appContext, AppConfig.getConnectionSettings())
        }
    }
}
