/*
 * Gives PlaybackViewModel a mocked ActionStreams whose `stateFlowable` is a BehaviorProcessor
 * seeded with one ApplicationState. The model receives that state on subscription, and a later
 * `onNext` pushes the next one. The test checks the percentages and m:ss strings derived from one
 * player state, and that a hidden player is reported as Ended.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback

import action.ActionStreams
import audio2.AudioData
import audio2.AudioProgress
import audio2.PlaybackState
import audio2.TimerState
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.PlayerState
import io.reactivex.processors.BehaviorProcessor
import mapper.AudioSourceSoundMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.mockito.Mockito

class PlaybackViewModelTest {

    // The bar shows the track's progress in percent, the time left and played and the sleep
    // timer's countdown; a hidden player is shown as ended.
    @Test
    fun barShowsThePlayerStateOfTheStore() {
        val track = AudioData.MomentAudioData("https://cdn.test/1.mp3", "Calm", "", "", 120_000, 1, "#000000")
        val player = PlayerState(
            playerStatus = PlaybackState.Ready,
            currentTrack = track,
            audioProgress = AudioProgress(30_000, 60_000),
            isVisible = true,
            timerStatus = TimerState.Running(0, 65_000, 0)
        )
        // `createDefault` gives the processor a current value, which is replayed to the model when
        // it subscribes.
        val states = BehaviorProcessor.createDefault(ApplicationState(playerState = player))
        val store = Mockito.mock(ActionStreams::class.java)
        Mockito.`when`(store.stateFlowable).thenReturn(states)

        val viewModel = PlaybackViewModel(store, AudioSourceSoundMapper())
        // The state is read right after construction, with no looper idling, so the seeded state
        // must reach the model during subscription.
        with(viewModel.state.value) {
            // 30 000 ms played of a 120 000 ms track is 25 %.
            assertEquals(25, currentProgress)
            // The 60 000 in AudioProgress over the 120 000 ms duration gives 50 %.
            assertEquals(50, bufferProgress)
            // 120 000 − 30 000 = 90 000 ms left, shown as 1:30.
            assertEquals("1:30", remainingTime)
            assertEquals("0:30", elapsedTime)
            // The 65 000 in the running timer shows as 1:05 (65 s).
            assertEquals("1:05", countdownTime)
            assertEquals(PlaybackState.Ready, playerStatus)
            assertTrue(canShowPlayer)
        }

        states.onNext(ApplicationState(playerState = player.copy(isVisible = false)))
        // The seeded status is still Ready, but `isVisible = false` alone makes the model report
        // Ended.
        assertEquals(PlaybackState.Ended, viewModel.state.value.playerStatus)
    }
}
