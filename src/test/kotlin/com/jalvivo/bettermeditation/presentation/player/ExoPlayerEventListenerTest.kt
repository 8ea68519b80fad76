/*
 * Drives ExoPlayerEventListener with two reflection proxies and checks which actions reach the
 * store. The ActionStreams proxy records the argument of each dispatch call in dispatched and
 * returns null for every other call. The ExoPlayer proxy answers play-when-ready from a mutable
 * field, reports not loading and an idle playback state, and gives a current item whose media id
 * is "3"; it returns null for anything else. Tests flip playWhenReady between calls to steer the
 * listener, and JUnit's fresh instance per test means dispatched starts empty.
 */
package com.jalvivo.bettermeditation.presentation.player

import action.ActionStreams
import app.redux.action.Action
import app.redux.action.PlayerAction
import audio2.PlaybackState
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.FlagSet
import com.jalvivo.bettermeditation.appcore.utils.player.PeriodicTicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ExoPlayerEventListenerTest {

    private val dispatched = mutableListOf<Action>()
    private var playWhenReady = false

    private val store = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ActionStreams::class.java)) { _, method, args ->
        if (method.name == "dispatch") dispatched += args[0] as Action
        null
    } as ActionStreams

    private val player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ExoPlayer::class.java)) { _, method, _ ->
        when (method.name) {
            "getPlayWhenReady" -> playWhenReady
            "isLoading" -> false
            "getPlaybackState" -> Player.STATE_IDLE
            "getCurrentMediaItem" -> MediaItem.Builder().setMediaId("3").build()
            else -> null
        }
    } as ExoPlayer

    private val listener = ExoPlayerEventListener(player, store, PeriodicTicker)

    /**
     * Builds a position with null uids and item, index 0, ms as both the position and the content
     * position, and -1 for both ad indexes, so the position is not inside an ad.
     */
    private fun position(ms: Long) = Player.PositionInfo(null, 0, null, null, 0, ms, ms, -1, -1)

    @Test
    fun newTrackAndStatusReachTheStore() {
        listener.onEvents(player, Player.Events(FlagSet.Builder().add(2).add(3).build()))
        // Media id "3" becomes track id 3, and the status comes out Ready even though the proxy
        // reports an idle playback state.
        assertEquals(listOf(PlayerAction.StartPlayingNewTrackAction(3), PlayerAction.UpdatePlayerStatusAction(PlaybackState.Ready)), dispatched)

        // Cleared so that the second assertion sees only the second batch of actions.
        dispatched.clear()
        playWhenReady = true
        listener.onEvents(player, Player.Events(FlagSet.Builder().add(4).add(7).build()))
        assertEquals(listOf(PlayerAction.UpdatePlayerStatusAction(PlaybackState.Ended), PlayerAction.UpdatePlayerStatusAction(PlaybackState.Stopped)), dispatched)
    }

    @Test
    fun aSeekWhilePausedSendsThePositionAndAnAutoTransitionSendsIdle() {
        listener.onPositionDiscontinuity(position(0), position(42_000L), Player.DISCONTINUITY_REASON_SEEK)
        playWhenReady = true
        listener.onPositionDiscontinuity(position(0), position(50_000L), Player.DISCONTINUITY_REASON_SEEK)
        listener.onPositionDiscontinuity(position(0), position(0), Player.DISCONTINUITY_REASON_AUTO_TRANSITION)
        // Only the paused seek and the auto transition dispatch: the seek to 50_000 ms, made while
        // playWhenReady is true, sends nothing.
        assertEquals(listOf(PlayerAction.UpdatePositionOnPause(42_000L), PlayerAction.UpdatePlayerStatusAction(PlaybackState.Idle)), dispatched)
    }
}
