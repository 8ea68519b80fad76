/*
 * Applies PlayerReducer to single actions and checks the resulting PlayerState: enabling, ticking
 * and disabling the timer, and a seek given as a percentage of the track.
 */
package com.jalvivo.bettermeditation.presentation.player.redux

import app.redux.action.PlayerAction
import audio2.AudioData
import audio2.AudioProgress
import audio2.DefaultSettings
import audio2.TimerState
import com.jalvivo.bettermeditation.redux.core.state.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Test

class PlayerReducerTest {

    private val reducer = PlayerReducer()

    @Test
    fun timerRunsFromItsEndTimeAndDisablingKeepsTheSettings() {
        val enabled = reducer(PlayerState(), PlayerAction.ToggleTimer(PlayerAction.TimerToggle.Enable(1_000L, 1, 30)))
        // Enabling at 1_000 for 1 h 30 min gives 5_400_000 ms remaining and in total, and an end
        // of 1_000 + 5_400_000 + 1_000 = 5_402_000.
        assertEquals(TimerState.Running(1_000L + 5_400_000L + 1_000L, 5_400_000L, 5_400_000L), enabled.timerStatus)
        assertEquals(DefaultSettings(1, 30), enabled.settings)

        val ticked = reducer(enabled, PlayerAction.TimerTicked(2_000_000L))
        // Remaining is the end minus the tick time: 5_402_000 − 2_000_000 = 3_402_000, and the
        // total stays the same.
        assertEquals(TimerState.Running(5_402_000L, 3_402_000L, 5_400_000L), ticked.timerStatus)

        val disabled = reducer(ticked, PlayerAction.ToggleTimer(PlayerAction.TimerToggle.Disable(true)))
        assertEquals(TimerState.Finished, disabled.timerStatus)
        assertEquals(DefaultSettings(1, 30), disabled.settings)
        // A tick after the timer has finished leaves the state equal.
        assertEquals(disabled, reducer(disabled, PlayerAction.TimerTicked(3_000_000L)))
    }

    @Test
    fun seekIsAPercentageOfTheTrackAndKeepsTheBufferedPosition() {
        val track = AudioData.SoundAudioData("rain.mp3", "Rain", "", "", 200_000L, 4)
        val state = PlayerState(currentTrack = track, audioProgress = AudioProgress(10L, 90_000L))
        // 25 % of the 200_000 ms duration gives 50_000; the old position 10 is dropped and the
        // buffered 90_000 is kept.
        assertEquals(AudioProgress(50_000L, 90_000L), reducer(state, PlayerAction.SeekToPositionAction(25)).audioProgress)
    }
}
