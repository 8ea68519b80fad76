/*
 * Feeds BreathingReducer sequences of actions and checks the BreathingState that results. It
 * covers how timer ticks move through the warm-up and then the phases, and the ticks that change
 * nothing. It also covers pause and resume, and the sound, haptic and voice settings. The shared
 * session has a 1 s Hold warm-up and two 2 s phases, Inhale then Exhale, so each tick below can be
 * counted against those durations.
 */
package com.jalvivo.bettermeditation.breathing.redux

import app.redux.action.BreathingAction
import breathing.model.BreathingPhase
import breathing.model.BreathingSession
import breathing.model.Color
import breathing.model.WarmingUpInfo
import com.jalvivo.bettermeditation.redux.core.state.BreathSource
import com.jalvivo.bettermeditation.redux.core.state.BreathingPracticeStatus
import com.jalvivo.bettermeditation.redux.core.state.BreathingState
import org.junit.Assert.assertEquals
import org.junit.Test

class BreathingReducerTest {
    private val reducer = BreathingReducer()
    private val inhale = BreathingPhase.Inhale(2, 0, emptyMap())
    private val exhale = BreathingPhase.Exhale(2, 0, emptyMap())
    private val session = BreathingSession(
        id = 3, name = "Calm", breathingPhases = listOf(inhale, exhale), sessionDuration = 4,
        color = Color("#000000"), mandalaColor = Color("#FFFFFF"), goalTags = emptyList(), image = "",
        mandalaFolder = "calm", iterationsCount = 1,
        warmingUpInfo = WarmingUpInfo(listOf(BreathingPhase.Hold(1, 0, emptyMap())))
    )

    /**
     * Applies the actions left to right, each to the state the previous one returned, and returns
     * the last state.
     */
    private fun reduce(state: BreathingState, vararg actions: BreathingAction) =
        actions.fold(state) { current, action -> reducer(current, action) }

    @Test
    fun ticksRunTheWarmUpThenEachPhaseAndFinishAfterTheLast() {
        val opened = reduce(
            BreathingState(),
            BreathingAction.BreathingPracticeScreenOpened(3, BreathSource.HOME),
            BreathingAction.SessionDetailsLoaded(session)
        )
        assertEquals(BreathingPracticeStatus.IDLE, opened.status)
        // Before StartWarmingUp, a tick returns an equal state.
        assertEquals(opened, reducer(opened, BreathingAction.TimerTicked))

        // One tick uses up the 1 s warm-up Hold, so the inhale, the first practice phase, becomes
        // current.
        val started = reduce(opened, BreathingAction.StartWarmingUp, BreathingAction.TimerTicked)
        assertEquals(BreathingPracticeStatus.STARTED, started.status)
        assertEquals(inhale, started.currentPhase)

        // Two more ticks use up the 2 s inhale: the exhale is current and 2 s of the session are
        // counted as spent.
        val changed = reduce(started, BreathingAction.TimerTicked, BreathingAction.TimerTicked)
        assertEquals(BreathingPracticeStatus.PHASE_CHANGED, changed.status)
        assertEquals(exhale, changed.currentPhase)
        assertEquals(2, changed.sessionSpentTime)

        // Three further ticks take the practice past the 2 s exhale, its last phase.
        val finished = reduce(changed, BreathingAction.TimerTicked, BreathingAction.TimerTicked, BreathingAction.TimerTicked)
        assertEquals(BreathingPracticeStatus.FINISHED, finished.status)
        // Once FINISHED, a tick no longer changes the state.
        assertEquals(finished, reducer(finished, BreathingAction.TimerTicked))
    }

    @Test
    fun aWarmUpThatRepeatsAPhaseStillReachesThePractice() {
        // A warm-up of two equal 1 s Holds, one tick each; the second tick still moves on to the
        // inhale.
        val hold = BreathingPhase.Hold(1, 0, emptyMap())
        val started = reduce(
            BreathingState(),
            BreathingAction.BreathingPracticeScreenOpened(3, BreathSource.HOME),
            BreathingAction.SessionDetailsLoaded(session.copy(warmingUpInfo = WarmingUpInfo(listOf(hold, hold)))),
            BreathingAction.StartWarmingUp, BreathingAction.TimerTicked, BreathingAction.TimerTicked
        )
        assertEquals(BreathingPracticeStatus.STARTED, started.status)
        assertEquals(inhale, started.currentPhase)
    }

    @Test
    fun aPausedPracticeIgnoresTicksAndResumesWhereItStopped() {
        // Starting from a state that already holds the session skips the screen-open and load
        // actions.
        val running = reduce(
            BreathingState(breathingSession = session),
            BreathingAction.StartWarmingUp, BreathingAction.TimerTicked, BreathingAction.TimerTicked
        )
        val paused = reducer(running, BreathingAction.PauseBreathing())
        assertEquals(BreathingPracticeStatus.PAUSED, paused.status)
        assertEquals(paused, reducer(paused, BreathingAction.TimerTicked))

        val resumed = reducer(paused, BreathingAction.ResumeBreathing)
        assertEquals(BreathingPracticeStatus.RESUMED, resumed.status)
        // Resuming keeps the time already spent in the current phase.
        assertEquals(running.phaseSpentTime, resumed.phaseSpentTime)

        // Pausing before any tick is a pause during the warm-up, which has its own status and
        // resumes into WARMING_UP_STARTED.
        val pausedInWarmUp = reduce(BreathingState(breathingSession = session), BreathingAction.StartWarmingUp, BreathingAction.PauseBreathing())
        assertEquals(BreathingPracticeStatus.PAUSED_ON_WARM_UP, pausedInWarmUp.status)
        assertEquals(BreathingPracticeStatus.WARMING_UP_STARTED, reducer(pausedInWarmUp, BreathingAction.ResumeBreathing).status)
    }

    @Test
    fun togglesFlipSoundAndHapticsAndAnUnknownVoiceIdKeepsTheVoice() {
        // From the default state, the two toggles give muteSound true and enableHaptic false.
        val toggled = reduce(BreathingState(), BreathingAction.ToggleMuteSound, BreathingAction.ToggleHapticVibrations)
        assertEquals(true, toggled.muteSound)
        assertEquals(false, toggled.enableHaptic)
        // Selecting voice id -42 leaves voicePrompts as it was.
        assertEquals(toggled.voicePrompts, reducer(toggled, BreathingAction.VoicePromptsOptionSelected(-42)).voicePrompts)
    }
}
