package com.jalvivo.bettermeditation.sleep.service

import actions.SleepAction
import android.app.Notification
import android.content.Intent
import android.os.Looper
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SleepTrackerServiceTest {

    private val app = RuntimeEnvironment.getApplication() as MeditationApp
    private val component = app.generatedComponent() as AppComponentImpl

    // Turning the tracker on stores the flag, shows it in the tracker's state and starts the service with its notification.
    @Test
    fun enablingTheTrackerStartsItsService() {
        val stateMachine = component.sleepStateMachineProvider.get()
        stateMachine.dispatch(SleepAction.EnableTracker)

        assertTrue(component.sleepPreferencesProvider.get().isSleepTrackerEnabled())
        assertTrue(runBlocking { stateMachine.state.first() }.isEnabled)
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == SleepTrackerService::class.java.name }
        assertTrue(started.getBooleanExtra("with_notification", false))
    }

    // Started with its notification, the service runs in the foreground; its registration with Play services
    // fails here (no Play services), which only its failure listener sees.
    @Test
    fun theServiceStartedWithItsNotificationRunsInTheForeground() {
        val intent = Intent(app, SleepTrackerService::class.java).putExtra("with_notification", true)
        val service = Robolectric.buildService(SleepTrackerService::class.java, intent).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idle()

        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(516712, shadowOf(service).lastForegroundNotificationId)
        assertEquals("Sleep tracker is on", notification.extras.getString(Notification.EXTRA_TITLE))
    }
}
