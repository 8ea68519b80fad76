/*
 * Runs the real application store, built from AppComponentImpl on the Robolectric application, and
 * checks the player, the preferences and the last emitted state after two dispatches. States are
 * recorded by a test observer that subscribes before any dispatch, so the last recorded value
 * reflects both actions.
 */
package com.jalvivo.bettermeditation.presentation.player.redux

import app.redux.action.PlayerAction
import audio2.AudioData
import audio2.TimerState
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.AppModule
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerStoreTest {

    // The app's store hands player actions to PlayerMiddleware (the player and the saved timer) and PlayerReducer.
    @Test
    fun aPlaylistReachesThePlayerAndATimerIsSavedAndRuns() {
        val component = AppComponentImpl(AppModule(RuntimeEnvironment.getApplication()))
        val store = component.applicationStateMachineProvider.get()
        val states = store.startStateMachine().test()
        val tracks = listOf(
            AudioData.SleepAudioData("https://cdn/1.m3u8", "One", "", "", 60_000L, 11),
            AudioData.SleepAudioData("https://cdn/2.m3u8", "Two", "", "", 60_000L, 12)
        )

        store.dispatch(PlayerAction.UpdatePlaylistAction(tracks))
        // Enables the timer at time 0 for 0 h 45 min; the 45 minutes are what the preferences are
        // expected to hold.
        store.dispatch(PlayerAction.ToggleTimer(PlayerAction.TimerToggle.Enable(0L, 0, 45)))

        // The assertions run right after dispatch, with no waiting. They hold only if the provider
        // hands back the same player the middleware filled. Each media id is the track's last
        // constructor value as text.
        val player = component.playerProvider.get()
        assertEquals(listOf("11", "12"), (0 until player.mediaItemCount).map { player.getMediaItemAt(it).mediaId })
        assertEquals(45, component.preferencesProvider.get().playbackTimerMinutes)
        val state = states.values().last() as ApplicationState
        assertEquals(tracks, state.playerState.playlist)
        assertTrue(state.playerState.timerStatus is TimerState.Running)
    }
}
