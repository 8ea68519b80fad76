/*
 * Starts the app under Robolectric and checks the breathing tab. It lists sessions with their
 * durations, and its header bell opens the reminder screen. Tapping a breath reminder's
 * notification opens the tab. Screens are read through their Compose semantics, and clicks run the
 * nodes' OnClick actions instead of touch events.
 */
package com.jalvivo.bettermeditation.breathing.screen.list

import android.app.NotificationManager
import android.os.Looper
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.navigation.fragment.NavHostFragment
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.layOut
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.startFromLauncher
import com.jalvivo.bettermeditation.startOnboarded
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BreathingSessionsFragmentTest {

    @Test
    fun theBreathingTabLoadsAndListsTheSessions() {
        val activity = startFromLauncher(null).get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        // Navigating to the graph's id lands on its start destination, the sessions list.
        host.navController.navigate(R.id.breathing_graph)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.fragmentBreathingSessions, host.navController.currentDestination?.id)

        // The screen's Init reaches BreathingMiddleware, which loads the app's sessions (assets/breathing_sessions.json)
        val duration = Regex("\\d+ min")
        // matches needs the whole text to be a number followed by " min", so only duration labels
        // count, not longer texts that contain one.
        settle {
            // Lays the decor view out on each try while the sessions are still arriving.
            layOut(activity.window.decorView)
            screenTexts(activity.window.decorView).any { duration.matches(it) }
        }
        val texts = screenTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.any { duration.matches(it) })
    }

    @Test
    fun theBellOpensTheBreathingReminder() {
        val activity = startFromLauncher(null).get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        host.navController.navigate(R.id.breathing_graph)
        settle { layOut(activity.window.decorView); screenTexts(activity.window.decorView).any { Regex("\\d+ min").matches(it) } }

        // The header's bell (the one clickable without text) sends OnReminderClicked; the breath reminder's data opens the reminder
        val screen = host.childFragmentManager.fragments.first { it is BreathingSessionsFragment }.requireView()
        // The search runs only inside the sessions fragment's view. getAllSemanticsNodes(true)
        // reads the merged tree, where a clickable's child texts are merged into it. So a
        // clickable node with no Text is one with no label.
        val bell = composeRoots(screen).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .first { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }
        bell.config[SemanticsActions.OnClick].action!!.invoke()
        settle { host.navController.currentDestination?.id == R.id.reminder }
        assertEquals(R.id.reminder, host.navController.currentDestination?.id)
    }

    @Test
    fun theBreathRemindersTapOpensTheBreathingTab() {
        // Links are followed for a user who went through the onboarding
        val controller = startOnboarded()
        val activity = controller.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        // The breath reminder's notification links the breath link; its tap reaches the store, whose breathing middleware opens the tab
        ((activity.application as MeditationApp).generatedComponent() as AppComponentImpl).reminderReceiverProvider.get().onSynced("Breathe", "A minute of calm")
        // onSynced is expected to post the breath reminder's notification; the last notification
        // posted is taken as that one.
        val notification = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications.last()
        // Delivers the notification's saved content intent to the running activity as a new
        // intent, as a tap on it would.
        controller.newIntent(shadowOf(notification.contentIntent).savedIntent)
        settle { host.navController.currentDestination?.id == R.id.fragmentBreathingSessions }
        assertEquals(R.id.fragmentBreathingSessions, host.navController.currentDestination?.id)
    }

    /**
     * Walks the view tree depth first and returns every Compose host (ViewRootForTest) without
     * looking inside it; other plain views add nothing.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
