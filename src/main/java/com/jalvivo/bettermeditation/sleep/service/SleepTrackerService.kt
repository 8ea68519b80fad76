/*
 * Runs sleep tracking as a started service. Each start command asks the connection's client to
 * send sleep segment events to the connection's pending intent and logs whether that registration
 * succeeded. The same start can also put the service in the foreground with a low-priority
 * notification that opens the sleep deep link. The connection must be assigned before the first
 * start.
 */
package com.jalvivo.bettermeditation.sleep.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.jalvivo.bettermeditation.R
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.location.SleepSegmentRequest
import com.google.android.gms.tasks.TaskExecutors
import gc.BaseService
import logging.AppLogger

class SleepTrackerService : BaseService() {

    /**
     * Supplies the client and pending intent read on every start; as a lateinit property, reading
     * it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var connection: SleepTrackerConnection

    @Suppress("DEPRECATION")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val intentDeepLink = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.deep_link_sleep)))
        // This channel id must match the channel created below, or on Android 8.0 and later the
        // notification has no channel to post to.
        val builderNotification = NotificationCompat.Builder(this, "tracker_channel_id")
                .setContentTitle(getString(R.string.sleep_tracker_notification_title))
                .setContentText(getString(R.string.sleep_tracker_notification_subtitle))
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setSmallIcon(R.drawable.ic_sleep).setAutoCancel(false)
                .setContentIntent(PendingIntent.getActivity(this, 0, intentDeepLink,
                        PendingIntent.FLAG_IMMUTABLE))

        // Channels exist only from API 26; creating a channel whose id already exists updates it
        // rather than adding another, so repeating this on each start is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel("tracker_channel_id",
                    getString(R.string.sleep_tracker_notification_title),
                    NotificationManager.IMPORTANCE_LOW)
            notificationChannel.description =
                    getString(R.string.sleep_tracker_notification_subtitle)
            val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val notification = builderNotification.build()
        val currentConnection = connection
        val client = currentConnection.client
        val pendingIntent = currentConnection.pendingIntent
        val settings = SleepSegmentRequest(null, SleepSegmentRequest.SEGMENT_AND_CLASSIFY_EVENTS)
        // Registers the connection's pending intent for updates and listens on the main executor
        Preconditions.checkNotNull(pendingIntent, "PendingIntent must be specified.")
        val task = client.requestSleepSegmentUpdates(pendingIntent, settings)
        val executor = TaskExecutors.MAIN_THREAD
        // Registration finishes asynchronously, so these logs appear on the main thread after
        // onStartCommand has returned.
        task.addOnSuccessListener(executor) { AppLogger.log("Sleep tracker: sleep updates registered") }
        task.addOnFailureListener(executor) { AppLogger.log("Sleep tracker: sleep updates not registered: $it") }
        // A null intent or a missing extra both read as false, so the service leaves the
        // foreground.
        val withNotification = intent?.getBooleanExtra("with_notification", false) ?: false
        if (withNotification) {
            startForeground(516712, notification)
        } else {
            stopForeground(true)
        }
        // If the system kills the service, it recreates it and calls this method again with a null
        // intent, which registers the updates again.
        return START_STICKY
    }

    /**
     * The service is start-only; returning null refuses binding.
     */
    override fun onBind(intent: Intent?): IBinder? = null
}
