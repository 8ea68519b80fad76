/*
 * Pins down two steps of the playback path. DefaultStateMapper turns a player state number, a
 * playWhenReady flag, the current track and a position into a PlayerState. StateReducerImpl turns
 * a previous and a next PlayerState into a PlaybackState.
 */
package com.jalvivo.bettermeditation.presentation.media.exo

import app.notification.PlaybackState
import app.notification.StateReducerImpl
import audio2.AudioData
import breathing.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Test

class PlayerStateMappingTest {

    private val track = AudioData.BackgroundAudioData("asset:///sounds/rain.mp3")
    private val mapper = DefaultStateMapper()

    @Test
    fun exoPlayerStatesMapToPlayerStates() {
        assertEquals(PlayerState.ActiveState.BufferingState(track), mapper.createState(2, true, track, 0))
        // The same state number 3 gives Playing or Paused, decided by the playWhenReady flag
        // alone.
        assertEquals(PlayerState.ActiveState.PlayingState(track), mapper.createState(3, true, track, 0))
        assertEquals(PlayerState.ActiveState.PausedState(track), mapper.createState(3, false, track, 0))
        assertEquals(PlayerState.EndedState(track), mapper.createState(4, false, track, 500))
        // With a track, state 1 keeps the position 12000 in an Interrupted state, and without one
        // (next line) it is a plain Idle.
        assertEquals(PlayerState.InterruptedState(track, 12000), mapper.createState(1, false, track, 12000))
        assertEquals(PlayerState.IdleState(null), mapper.createState(1, false, null, 0))
        // State 7 also yields Idle, and that Idle keeps the track even though playWhenReady is
        // true.
        assertEquals(PlayerState.IdleState(track), mapper.createState(7, true, track, 300))
    }

    @Test
    fun notificationStateFollowsThePlayer() {
        val reducer = StateReducerImpl()
        val playing = PlayerState.ActiveState.PlayingState(track)
        // The reducer looks at the transition: an interruption, or going from Ended to Idle, gives
        // Idle.
        assertEquals(PlaybackState.Idle, reducer.reduce(playing, PlayerState.InterruptedState(track, 10)))
        assertEquals(PlaybackState.Idle, reducer.reduce(PlayerState.EndedState(track), PlayerState.IdleState()))
        assertEquals(PlaybackState.Paused(track), reducer.reduce(playing, PlayerState.ActiveState.PausedState(track)))
        assertEquals(PlaybackState.Running(track), reducer.reduce(PlayerState.ActiveState.PausedState(track), playing))
        assertEquals(PlaybackState.Running(null), reducer.reduce(playing, PlayerState.IdleState()))
    }
}
