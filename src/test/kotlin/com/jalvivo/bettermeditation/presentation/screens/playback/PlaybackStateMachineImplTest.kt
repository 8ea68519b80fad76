/*
 * Drives PlaybackStateMachineImpl with a Mockito MediaServiceConnection and a real
 * PlaybackReducer. It then reads back, in call order, the track passed to each `setListener` call
 * on the connection. This checks that a launched playlist starts, moves on when a track ends, and
 * wraps from the last track to the first.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback

import audio2.AudioData
import breathing.PlayerState
import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.presentation.media.service.MediaServiceConnection
import com.jalvivo.bettermeditation.sleep.redux.SleepAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockingDetails

class PlaybackStateMachineImplTest {

    /**
     * The mock records each call, so the tracks sent to the connection can be read back
     * afterwards.
     */
    private val connection = mock(MediaServiceConnection::class.java)
    private val store = PlaybackStateMachineImpl(
        connection, PlaybackReducer(), PlaybackState(), SleepAnalytics(mock(Analytics::class.java))
    )
    private val first = AudioData.BackgroundAudioData("https://cdn/a.mp3")
    private val second = AudioData.BackgroundAudioData("https://cdn/b.mp3")

    @Test
    fun aLaunchedPlaylistStartsAndGoesOnToTheNextTrackWhenOneEnds() {
        // Subscribed before any dispatch, so `values()` holds every state from here on.
        val states = store.state.test()
        store.dispatch(PlaybackAction.LaunchPlaylistAction(listOf(first, second), 0))
        store.dispatch(PlaybackAction.AutoStartPlaylistIfNeededAction(listOf(first, second)))
        store.dispatch(PlaybackAction.PlayerStateChangedAction(PlayerState.EndedState(first)))
        // Next wraps round from the last track to the first.
        store.dispatch(PlaybackAction.BufferingAction)
        store.dispatch(PlaybackAction.BufferingAction)

        // Only `setListener` calls are kept, and their first argument is the track.
        val played = mockingDetails(connection).invocations
            .filter { it.method.name == "setListener" }.map { it.arguments[0] }
        // One entry per `setListener` call, in call order. The final `first`, after two `second`s,
        // is the wrap-round.
        assertEquals(listOf(first, first, second, second, first), played)
        // The last state points back at index 0 after the wrap.
        assertEquals(0, states.values().last().currentTrackPosition)
    }
}
