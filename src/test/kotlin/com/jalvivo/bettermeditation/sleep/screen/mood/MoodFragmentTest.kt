/*
 * Walks the mood screen from start to finish. Two nights are stored, the mood deep link opens the
 * screen, a mood and a note are entered, and Continue saves them. The screen is then opened again
 * to show the saved values. The test reads the session table directly through the app's DAO to
 * check which night received the mood, and it waits with the clock advancing for the list and the
 * button to update.
 */
package com.jalvivo.bettermeditation.sleep.screen.mood

import android.net.Uri
import android.widget.CheckedTextView
import androidx.navigation.fragment.NavHostFragment
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.settleWithClock
import com.jalvivo.bettermeditation.sleep.model.UserMood
import com.jalvivo.bettermeditation.startFromLauncher
import dao.SleepSessionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoodFragmentTest {

    @Test
    fun theMoodLinkListsTheMoodsAndContinueSavesThePickedMoodAndNoteOnTheLastNight() {
        val activity = startFromLauncher(null).get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        // The session DAO comes from the app's own component, so the test reads and writes the
        // same table that the screen uses.
        val sessions = ((activity.application as MeditationApp).generatedComponent() as AppComponentImpl)
            .sleepTrackerDatabaseProvider.get().sleepSessionDao
        // Each call blocks on the IO dispatcher for the first emission of the observed sessions,
        // giving a snapshot of the table.
        fun nights() = runBlocking(Dispatchers.IO) { sessions.observeSessions().first() }
        runBlocking(Dispatchers.IO) {
            // Two nights are stored: 1,000 to 2,000 and 90,000,000 to 110,000,000. The mood must
            // land on the second one, which is last in the observed list.
            sessions.insertSessions(listOf(SleepSessionEntity(1_000, 2_000), SleepSessionEntity(90_000_000, 110_000_000)))
        }

        host.navController.navigate(Uri.parse("bttr-meditation://sleep-tracker/mood"))
        settle { host.childFragmentManager.primaryNavigationFragment is MoodFragment }
        val screen = host.childFragmentManager.primaryNavigationFragment as MoodFragment
        // Waits until one row is bound for each UserMood value.
        settleWithClock(activity) { screen.binding.listMood.childCount == UserMood.values().size }
        val rows = (0 until screen.binding.listMood.childCount).map { screen.binding.listMood.getChildAt(it) as CheckedTextView }
        assertEquals(listOf("Great", "Good", "OK", "Not so good", "Poor"), rows.map { it.text.toString() })
        // Continue stays disabled until a mood is picked.
        assertFalse(screen.binding.btnContinue.isEnabled)

        // Index 1 is the "Good" row.
        rows[1].performClick()
        settleWithClock(activity) { screen.binding.btnContinue.isEnabled }
        assertTrue(screen.binding.btnContinue.isEnabled)
        screen.binding.etNote.setText("Woke up once")
        screen.binding.btnContinue.performClick()

        // Waits for both the save and the navigation away from the mood screen.
        settle { nights().last().mood != null && host.navController.currentDestination?.id != R.id.sleepMood }
        // Whole-entity equality checks that the start, the end, GOOD and the note are all stored
        // on the last night.
        assertEquals(SleepSessionEntity(90_000_000, 110_000_000, UserMood.GOOD, "Woke up once"), nights().last())
        // The earlier night is left without a mood.
        assertEquals(null, nights().first().mood)
        assertTrue(host.navController.currentDestination?.id != R.id.sleepMood)

        // Opened again, the screen shows the night's saved mood and note, and Continue is enabled
        host.navController.navigate(Uri.parse("bttr-meditation://sleep-tracker/mood"))
        // Waits for a new MoodFragment, compared by identity with the first one, that has a view.
        // Until then the old fragment can still be primary.
        settle { (host.childFragmentManager.primaryNavigationFragment as? MoodFragment)?.takeIf { it !== screen }?.view != null }
        val again = host.childFragmentManager.primaryNavigationFragment as MoodFragment
        settleWithClock(activity) { again.binding.listMood.childCount == UserMood.values().size && again.binding.etNote.text.isNotEmpty() }
        // Only the second row, "Good", comes back checked.
        assertEquals(listOf(false, true, false, false, false),
            (0 until again.binding.listMood.childCount).map { (again.binding.listMood.getChildAt(it) as CheckedTextView).isChecked })
        assertEquals("Woke up once", again.binding.etNote.text.toString())
        assertTrue(again.binding.btnContinue.isEnabled)
    }
}
