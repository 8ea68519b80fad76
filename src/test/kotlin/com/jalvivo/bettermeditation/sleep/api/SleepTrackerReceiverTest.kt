/*
 * Exercises the sleep tracker's broadcast path inside the Robolectric app. Events are serialized
 * as Play services would send them and fired through the registered pending intent. The results
 * are then checked in the app's sleep state machine, in the tracker database and in the shadow
 * application's started services. Each delivery test first sends events with the tracker off,
 * enables it through a dispatched action and sends again, so only the second batch may be stored.
 */
package com.jalvivo.bettermeditation.sleep.api

import actions.SleepAction
import android.content.Intent
import android.os.Looper
import com.google.android.gms.common.internal.safeparcel.SafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.SleepClassifyEvent
import com.google.android.gms.location.SleepSegmentEvent
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.sleep.service.SleepTrackerService
import dao.SleepSessionEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SleepTrackerReceiverTest {

    /**
     * The state machine, connection and database below come from the app's own generated
     * component; none is built by the test.
     */
    private val app = RuntimeEnvironment.getApplication() as MeditationApp
    private val component = app.generatedComponent() as AppComponentImpl
    private val stateMachine = component.sleepStateMachineProvider.get()

    /** Play services' delivery: the registered pending intent, filled in with the serialized events. */
    private fun deliver(extra: String, vararg events: SafeParcelable) {
        // Each event becomes a byte array, and the list is wrapped in an ArrayList so that
        // putExtra takes it as a Serializable.
        val bytes = ArrayList(events.map { SafeParcelableSerializer.serializeToBytes(it) })
        // send fills the registered PendingIntent with this Intent's extras, so the receiver finds
        // the events under the given key.
        component.sleepTrackerConnectionProvider.get().pendingIntent.send(app, 0, Intent().putExtra(extra, bytes))
        // Idling the main looper runs the broadcast before the helper returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads every row and every column as a Long through the database's open helper. The cursor is
     * moved once per row, so this suits numeric columns only.
     */
    private fun rows(sql: String): List<List<Long>> =
        component.sleepTrackerDatabaseProvider.get().openHelper.readableDatabase.query(sql).use { cursor ->
            List(cursor.count) { cursor.moveToNext(); List(cursor.columnCount) { cursor.getLong(it) } }
        }

    // Segments that arrive while the tracker is off are dropped; once on, each is stored and a successful one
    // becomes a night in the tracker's state (one that found no sleep does not).
    @Test
    fun segmentsAreStoredWhileTheTrackerIsOn() {
        // Sent before EnableTracker, so this segment must be dropped: neither the sessions nor the
        // table below hold 1_000.
        deliver(SEGMENTS, SleepSegmentEvent(1_000L, 2_000L, SleepSegmentEvent.STATUS_SUCCESSFUL, 0, 0))
        stateMachine.dispatch(SleepAction.EnableTracker)
        // Both segments arrive in one delivery, and both rows, 10_000 and 50_000, are expected in
        // the table.
        deliver(SEGMENTS, SleepSegmentEvent(10_000L, 40_000L, SleepSegmentEvent.STATUS_SUCCESSFUL, 0, 0),
            SleepSegmentEvent(50_000L, 60_000L, SleepSegmentEvent.STATUS_NOT_DETECTED, 0, 0))

        // state is a flow, and first suspends until some state holds a session. withTimeout fails
        // the test after 10_000 ms instead of letting it hang.
        val nights = runBlocking { withTimeout(10_000) { stateMachine.state.first { it.sessions.isNotEmpty() } } }.sessions
        assertEquals(listOf(SleepSessionEntity(10_000L, 40_000L)), nights)
        // settle polls until both rows are written; only then are they read sorted by start time.
        settle { rows("SELECT startTimeMillis FROM sleep_segment").size == 2 }
        assertEquals(listOf(listOf(10_000L), listOf(50_000L)), rows("SELECT startTimeMillis FROM sleep_segment ORDER BY 1"))
    }

    @Test
    fun classifyEventsAreStoredWhileTheTrackerIsOn() {
        // Sent before EnableTracker, so this event must not be stored.
        deliver(CLASSIFY, SleepClassifyEvent(100, 90, 1, 2, 0, 0, 0, false, 0))
        stateMachine.dispatch(SleepAction.EnableTracker)
        deliver(CLASSIFY, SleepClassifyEvent(200, 80, 3, 4, 0, 0, 0, false, 0))

        settle { rows("SELECT * FROM sleep_classify").isNotEmpty() }
        // The first argument, 200, is stored as 200_000 in timestampMillis, a factor of 1000.
        // Confidence 80, motion 3 and light 4 are kept as given.
        assertEquals(listOf(listOf(200_000L, 80L, 3L, 4L)),
            rows("SELECT timestampMillis, confidence, motion, light FROM sleep_classify"))
    }

    // After a boot the service starts again only when the tracker was on.
    @Test
    fun aBootStartsTheTrackerServiceAgainWhenItIsOn() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        // With the tracker off, a boot starts no tracker service.
        assertEquals(0, startedTrackerServices())

        stateMachine.dispatch(SleepAction.EnableTracker)
        // This call drains the starts already queued, such as any caused by enabling, so the next
        // count sees only the boot's start.
        startedTrackerServices()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, startedTrackerServices())
    }

    /**
     * Each nextStartedService call removes one intent from the shadow's queue, and
     * generateSequence stops at the first null, so counting also empties the queue.
     */
    private fun startedTrackerServices(): Int =
        generateSequence { shadowOf(app).nextStartedService }.count { it.component?.className == SleepTrackerService::class.java.name }

    private companion object {
        /**
         * Extra keys under which the pending intent is expected to carry each kind of event.
         */
        const val SEGMENTS = "com.google.android.location.internal.EXTRA_SLEEP_SEGMENT_RESULT"
        const val CLASSIFY = "com.google.android.location.internal.EXTRA_SLEEP_CLASSIFY_RESULT"
    }
}
