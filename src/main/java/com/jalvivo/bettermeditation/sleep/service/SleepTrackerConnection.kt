package com.jalvivo.bettermeditation.sleep.service

import android.app.PendingIntent
import com.google.android.gms.location.ActivityRecognitionClient

/**
 * What SleepTrackerService registers with Play services' sleep API: the client and the pending
 * broadcast to SleepTrackerReceiver that the updates are sent to.
 */
class SleepTrackerConnection(val client: ActivityRecognitionClient, val pendingIntent: PendingIntent)
