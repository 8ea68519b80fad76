/*
 * Turns the sleep tracker on and off and stores the sleep events it receives. A switch goes
 * through dispatch to both the saved preference and the in-memory enabled flow, which state
 * combines with the stored sessions. Received events are written on a background IO coroutine
 * scope.
 */
package machine

import actions.SleepAction
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.jalvivo.bettermeditation.sleep.database.SleepTrackerDatabase
import com.jalvivo.bettermeditation.sleep.service.SleepTrackerConnection
import com.jalvivo.bettermeditation.sleep.service.SleepTrackerService
import dao.SleepSessionEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import prefs.SleepPreferences

/**
 * The sleep tracker's store: [dispatch] runs an action (the database's writes off the main thread),
 * [state] gives the tracker's enabled flag and the stored nights.
 */
class StateMachine(
    private val context: Context,
    private val preferences: SleepPreferences,
    private val database: SleepTrackerDatabase,
    private val connection: SleepTrackerConnection
) {
    /**
     * Seeded from the saved flag when the store is built; after that, only setEnabled updates it.
     */
    private val enabled = MutableStateFlow(preferences.isSleepTrackerEnabled())

    /**
     * SupervisorJob keeps one failed insert from cancelling the scope, so later event batches are
     * still written.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * combine emits once both flows have a value, then again whenever either changes, so toggling
     * the tracker re-emits the same sessions with the new flag.
     */
    val state: Flow<SleepTrackerState> =
        combine(enabled, database.sleepSessionDao.observeSessions()) { isEnabled, sessions ->
            SleepTrackerState(isEnabled, sessions)
        }

    fun dispatch(action: SleepAction) {
        when (action) {
            SleepAction.EnableTracker -> {
                setEnabled(true)
                startService()
            }
            SleepAction.DisableTracker -> {
                setEnabled(false)
                context.stopService(Intent(context, SleepTrackerService::class.java))
                // Unregisters the sleep segment updates that were requested with the connection's
                // pending intent.
                connection.client.removeSleepSegmentUpdates(connection.pendingIntent)
            }
            // Reads the saved flag rather than enabled and changes neither; with the tracker off,
            // nothing happens.
            SleepAction.BootCompleted -> if (preferences.isSleepTrackerEnabled()) startService()
            is SleepAction.SegmentEventsReceived -> scope.launch {
                // Every segment is kept as received, whatever its status.
                database.sleepSegmentDao.insertSegments(action.events)
                // Only successful segments become sessions: from a batch with one successful and
                // one failed segment, one session is stored, spanning that segment's start and end
                // millis.
                database.sleepSessionDao.insertSessions(action.events
                    .filter { it.status == com.google.android.gms.location.SleepSegmentEvent.STATUS_SUCCESSFUL }
                    .map { SleepSessionEntity(it.startTimeMillis, it.endTimeMillis) })
            }
            is SleepAction.ClassifyEventsReceived -> scope.launch {
                database.sleepClassifyDao.insertEvents(action.events)
            }
        }
    }

    private fun setEnabled(isEnabled: Boolean) {
        preferences.setSleepTrackerEnabled(isEnabled)
        enabled.value = isEnabled
    }

    private fun startService() {
        // Starts it as a foreground service, with an extra that asks it to show its notification.
        ContextCompat.startForegroundService(
            context,
            Intent(context, SleepTrackerService::class.java).putExtra("with_notification", true)
        )
    }
}

/** The tracker's state: whether it is on, and the stored nights, oldest first. */
data class SleepTrackerState(val isEnabled: Boolean, val sessions: List<SleepSessionEntity>)
