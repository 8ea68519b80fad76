/*
 * Drives the sleep tracker screen inside the real home activity under Robolectric. Each test
 * starts the app from the launcher, waits for the welcome screen and navigates to the tracker by
 * deep link. It then waits, advancing the clock, until the screen shows what is checked. Sessions
 * are written to the tracker database before the screen opens, so the first load reads them. The
 * three tests cover a user with no nights, stored nights with their history and the mood link, and
 * the switch with its preference and service.
 */
package com.jalvivo.bettermeditation.sleep.screen

import android.app.Activity
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.settleWithClock
import com.jalvivo.bettermeditation.sleep.model.UserMood
import com.jalvivo.bettermeditation.sleep.service.SleepTrackerService
import com.jalvivo.bettermeditation.startFromLauncher
import dao.SleepSessionEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

// A tall screen lays out every card of the tracker screen.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class SleepTrackerFragmentTest {
    /**
     * A getter, so the application is read again on each access.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MeditationApp
    private val component get() = app.generatedComponent() as AppComponentImpl
    private var started: ActivityController<Activity>? = null
    private lateinit var activity: HomeActivity
    private lateinit var host: NavHostFragment

    @After
    fun close() = closeApp(started)

    /**
     * Returns the tracker fragment only after it has become the host's primary fragment, so the
     * cast at the end cannot hit another screen.
     */
    private fun open(): SleepTrackerFragment {
        started = startFromLauncher(null)
        activity = started!!.get() as HomeActivity
        host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        host.navController.navigate(Uri.parse("bttr-meditation://sleep-tracker"))
        // Navigation completes later, so this waits with the clock advancing until the tracker
        // fragment is in place.
        settleWithClock(activity) { host.childFragmentManager.primaryNavigationFragment is SleepTrackerFragment }
        assertEquals(R.id.sleepTracker, host.navController.currentDestination?.id)
        return host.childFragmentManager.primaryNavigationFragment as SleepTrackerFragment
    }

    private fun texts() = screenTexts(activity.window.decorView)

    // A new user's tracker screen: no nights, so the no-data card; the result's cards are hidden.
    @Test
    fun aNewUserSeesTheNoDataCard() {
        open()
        // Waits for both conditions together: the no-data text must be present and the result's
        // "Sleep quality" must be gone. This keeps the check from reading a screen that is half
        // loaded.
        settleWithClock(activity) { "No data for last night" in texts() && "Sleep quality" !in texts() }

        val texts = texts()
        assertTrue(texts.toString(), texts.containsAll(listOf(
            "No data for last night", "No sleep data yet",
            "Keep your phone near your bed at night and the tracker records your sleep.", "How to track your sleep"
        )))
        // Fails if either the share action or the history heading is shown.
        assertFalse(texts.toString(), "Share" in texts || "History" in texts)
    }

    // Stored nights: the last one's score, times and rated mood, its recommendation, and the earlier night in the history;
    // the rated night's card opens the mood screen.
    @Test
    fun storedNightsShowTheLastResultAndTheHistory() {
        // One hour in milliseconds. The first night runs from hour 100 to hour 106, which is 6h.
        // The second runs 432 minutes from hour 124, which is 7h 12m, and carries the GREAT mood.
        val hour = 3_600_000L
        // The insert is a suspend call, so it runs blocking before the screen opens and reads the
        // table.
        runBlocking {
            component.sleepTrackerDatabaseProvider.get().sleepSessionDao.insertSessions(listOf(
                SleepSessionEntity(100 * hour, 106 * hour),
                SleepSessionEntity(124 * hour, 124 * hour + 432 * 60_000L, UserMood.GREAT),
            ))
        }
        val fragment = open()
        // Waits until the last night's score of 90 is shown and the empty-state text has gone.
        settleWithClock(activity) { "90" in texts() && "No sleep data yet" !in texts() }

        val texts = texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("7h 12m", "90", "Great", "Great rest", "Share", "History")))
        assertFalse(texts.toString(), "No sleep data yet" in texts)
        // The history list holds one item: the earlier 6h night with its score of 75. The last
        // night is shown in the result cards instead.
        val history = fragment.binding.listHistory
        assertEquals(1, history.adapter!!.itemCount)
        assertTrue(screenTexts(history).single().contains("6h 0m  75"))

        // Tapping the rated night's card must navigate to the mood destination.
        fragment.binding.cardRateSleep.performClick()
        settleWithClock(activity) { host.navController.currentDestination?.id == R.id.sleepMood }
        assertEquals(R.id.sleepMood, host.navController.currentDestination?.id)
    }

    // The switch turns the tracker on (flag stored, service started), then, shown as on, off again (service stopped).
    @Test
    fun theSwitchTurnsTheTrackerOnAndOff() {
        val fragment = open()
        val preferences = component.sleepPreferencesProvider.get()
        val tracker = SleepTrackerService::class.java.name
        // While the tracker is off, the switch sits in the top notification container.
        settleWithClock(activity) { fragment.binding.containerNotificationTop.root.isShown }

        // Turning the switch on moves it to the other container, which is what the wait looks for.
        fragment.binding.containerNotificationTop.switchNotification.performClick()
        settleWithClock(activity) { fragment.binding.containerNotification.root.isShown }
        assertTrue(preferences.isSleepTrackerEnabled())
        // Drains the shadow's queue of started services until it returns null, then looks for the
        // tracker service among them.
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.component?.className == tracker })
        assertTrue(fragment.binding.containerNotification.switchNotification.isChecked)

        // The second switch turns the tracker off, and the top container comes back.
        fragment.binding.containerNotification.switchNotification.performClick()
        settleWithClock(activity) { fragment.binding.containerNotificationTop.root.isShown }
        assertFalse(preferences.isSleepTrackerEnabled())
        // Drains the stopped services the same way.
        assertTrue(generateSequence { shadowOf(app).nextStoppedService }.any { it.component?.className == tracker })
    }
}
