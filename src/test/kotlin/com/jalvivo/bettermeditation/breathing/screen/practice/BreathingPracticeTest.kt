package com.jalvivo.bettermeditation.breathing.screen.practice

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import app.redux.action.BreathingAction
import breathing.model.BreathingPhase
import breathing.model.BreathingSession
import breathing.model.Color
import breathing.model.WarmingUpInfo
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.clickableWithText
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.layOut
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.redux.core.state.BreathingPracticeStatus
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.startFromLauncher
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class BreathingPracticeTest {

    private var started: ActivityController<Activity>? = null

    @After
    fun close() = closeApp(started)

    /** Idles the main looper, its clock moving on (the screen's fades), until [done] holds or 10 s pass. */
    private fun awaitOnScreen(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun aTappedSessionOpensItsPracticeThatStartsPausesResumesAndFinishes() {
        started = startFromLauncher(null)
        val activity = started!!.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        host.navController.navigate(R.id.breathing_graph)
        val root = activity.window.decorView
        val duration = Regex("\\d+ min")
        settle { layOut(root); screenTexts(root).any { duration.matches(it) } }

        // The list's card dispatches OnBreathingTap; the store opens the session's practice, which loads it
        val card = screenTexts(root).first { duration.matches(it) }
        clickableWithText(root, card)!!.config[SemanticsActions.OnClick].action!!.invoke()
        val start = { root.findViewById<View>(R.id.btnStart) }
        awaitOnScreen { start()?.isShown == true }
        assertEquals(R.id.breathingPractice, host.navController.currentDestination?.id)
        assertTrue(screenTexts(root).toString(), screenTexts(root).containsAll(listOf("Breathing", "2 min", "Start")))

        // A short session (1-s warm-up, two 2-s phases), so the timer's real seconds finish it in a test
        var status = BreathingPracticeStatus.IDLE
        var finished = false
        activity.stateMachine.breathingStateFlowable.subscribe { status = it.status; finished = finished || status == BreathingPracticeStatus.FINISHED }
        val short = BreathingSession(
            id = 1, name = "Calm", breathingPhases = listOf(BreathingPhase.Inhale(2, 0, emptyMap()), BreathingPhase.Exhale(2, 0, emptyMap())),
            sessionDuration = 4, color = Color("#224466"), mandalaColor = Color("#A0C8E6"), goalTags = emptyList(), image = "",
            mandalaFolder = "", iterationsCount = 1, warmingUpInfo = WarmingUpInfo(listOf(BreathingPhase.Inhale(1, 0, emptyMap())))
        )
        activity.stateMachine.dispatch(BreathingAction.SessionDetailsLoaded(short))
        awaitOnScreen { screenTexts(root).contains("Calm") }

        start().performClick()
        // The warm-up's second, then the first phase's: 3 of the 4 s are left (shown as 0:02, the second under way)
        awaitOnScreen { status == BreathingPracticeStatus.PHASE_UPDATED }
        assertTrue(screenTexts(root).toString(), screenTexts(root).contains("0:02"))

        // Leaving the screen pauses the practice and its timer; Resume carries it on to the end
        started!!.pause()
        awaitOnScreen { status == BreathingPracticeStatus.PAUSED }
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BreathingPracticeStatus.PAUSED, status)
        started!!.resume()
        val resume = root.findViewById<View>(R.id.btnPlay)
        awaitOnScreen { resume.isShown }
        resume.performClick()
        // FINISHED lasts only until the congrats are asked for: leaving the screen then pauses again
        awaitOnScreen { finished }
        assertTrue(finished)
        // The phase and time texts go; the mandala fades out, then the store asks for the congrats (not in the build)
        awaitOnScreen { root.findViewById<View>(R.id.mandalaView)?.isShown != true }
        assertTrue(root.findViewById<View>(R.id.tvRemainingTime)?.isShown != true)
    }
}
