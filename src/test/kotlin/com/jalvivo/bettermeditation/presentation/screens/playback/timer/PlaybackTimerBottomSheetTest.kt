/*
 * Opens the playback timer bottom sheet through its deep link, as the plan's navigator does, then
 * checks the sheet's Compose texts. It presses Start and then Turn off, and reads the store's
 * timer status after each press from a player-state stream subscribed at launch. The sheet lives
 * in its own dialog window, so its texts and buttons are searched under that window's decor view.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback.timer

import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import audio2.TimerState as TimerStatus
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.clickableWithText
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaybackTimerBottomSheetTest {

    /**
     * Waits a fixed time rather than polling: three rounds of a 100 ms sleep followed by running
     * the main looper's due tasks.
     */
    private fun settle() = repeat(3) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun theTimerDeepLinkOpensTheSheetWhereStartRunsTheTimerAndTurnOffEndsIt() {
        val activity = startFromLauncher(null).get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        // Subscribed before any action, so every player state from here on is recorded.
        val players = activity.stateMachine.playerStateFlowable.test()
        awaitWelcome(host)
        // As the plan's navigator opens it.
        host.navController.navigate(Uri.parse(activity.getString(R.string.deep_link_playback_timer)))
        settle()
        assertEquals(R.id.fragmentPlaybackTimer, host.navController.currentDestination?.id)

        // `single()` fails unless exactly one PlaybackTimerBottomSheet is among the host's child
        // fragments.
        val sheet = host.childFragmentManager.fragments.filterIsInstance<PlaybackTimerBottomSheet>().single()
        val root = sheet.requireDialog().window!!.decorView
        // The collected texts are passed as the failure message, so a failing check shows what the
        // sheet displayed.
        assertTrue(screenTexts(root).toString(), screenTexts(root).containsAll(listOf("Sleep timer", "Hours", "Minutes", "Start")))

        clickableWithText(root, "Start")!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        // After Start, the newest recorded timer status must be Running, and the sheet must offer
        // "Turn off timer".
        assertTrue(players.values().last().timerStatus is TimerStatus.Running)
        assertTrue(screenTexts(root).toString(), "Turn off timer" in screenTexts(root))

        clickableWithText(root, "Turn off timer")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        // Turning the timer off must leave the newest timer status Finished.
        assertTrue(players.values().last().timerStatus is TimerStatus.Finished)
    }
}
