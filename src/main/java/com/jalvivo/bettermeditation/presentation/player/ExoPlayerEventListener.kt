package com.jalvivo.bettermeditation.presentation.player

import android.annotation.SuppressLint
import app.redux.action.PlayerAction
import audio2.AudioProgress
import audio2.PlaybackState
import com.jalvivo.bettermeditation.appcore.utils.player.PeriodicTicker
import com.jalvivo.bettermeditation.appcore.utils.rx.plusAssign
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import io.reactivex.disposables.CompositeDisposable
import action.ActionStreams

/**
 * Suppresses the lint warning about Rx return values that are not used.
 */
@SuppressLint("CheckResult")
class ExoPlayerEventListener(
    private val player: ExoPlayer,
    private val stateMachine: ActionStreams,
    private val timerProvider: PeriodicTicker
) : Player.Listener {

    /**
     * Collects every ticker subscription that attachPlayer2 creates.
     */
    private val disposables = CompositeDisposable()

    /**
     * The two checks are independent. Reason 1 reports newPosition.positionMs only while player.playWhenReady is
     * false, and reason 0 forces Idle.
     */
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        if (reason == 1) {
            if (!player.playWhenReady) stateMachine.dispatch(PlayerAction.UpdatePositionOnPause(newPosition.positionMs))
        }
        if (reason == 0)
            stateMachine.dispatch(PlayerAction.UpdatePlayerStatusAction(PlaybackState.Idle))
    }

    // The numeric flags are the player's event types
    override fun onEvents(exoPlayer: Player, events: Player.Events) {
        // Ended needs both flag 4 and playbackState returning 1. It may be sent in addition to a status from
        // the chain below.
        if (events.contains(4) && exoPlayer.playbackState == 1) {
            stateMachine.dispatch(PlayerAction.UpdatePlayerStatusAction(PlaybackState.Ended))
        }
        // Flag 2 wins over 3 and 7 through else-if. If currentMediaItem is null, nothing is sent and
        // flags 3 and 7 are skipped in that callback.
        if (events.contains(2)) {
            val mediaIndex = exoPlayer.currentMediaItem?.mediaId?.toInt()
            mediaIndex?.let {
                stateMachine.dispatch(PlayerAction.StartPlayingNewTrackAction(it))
                // Loading always gives Buffering. Otherwise playWhenReady true gives Stopped, else Ready.
                if (exoPlayer.isLoading) {
                    stateMachine.dispatch(PlayerAction.UpdatePlayerStatusAction(PlaybackState.Buffering(exoPlayer.playWhenReady)))
                } else stateMachine.dispatch(PlayerAction.UpdatePlayerStatusAction(if (exoPlayer.playWhenReady) PlaybackState.Stopped else PlaybackState.Ready))
            }
        } else if (events.contains(3)) {
            if (exoPlayer.isLoading) {
                stateMachine.dispatch(PlayerAction.UpdatePlayerStatusAction(PlaybackState.Buffering(exoPlayer.playWhenReady)))
            } else stateMachine.dispatch(PlayerAction.UpdatePlayerStatusAction(if (exoPlayer.playWhenReady) PlaybackState.Stopped else PlaybackState.Ready))
        } else if (events.contains(7)) {
            // Unlike flags 2 and 3, this branch never checks isLoading.
            stateMachine.dispatch(PlayerAction.UpdatePlayerStatusAction(if (exoPlayer.playWhenReady) PlaybackState.Stopped else PlaybackState.Ready))
        }
    }

    /**
     * Each call adds another ticker subscription.
     */
    fun attachPlayer2() {
        player.addListener(this)
        disposables.plusAssign(
            timerProvider.createTicker()
                .subscribe {
                    // `or` evaluates both calls. Progress is sent only while isPlaying or isLoading is
                    // true.
                    if (player.isPlaying or player.isLoading) {
                        stateMachine.dispatch(PlayerAction.UpdatePlayerAudioProgressAction(AudioProgress(player.currentPosition, player.bufferedPosition)))
                    }
                }
        )
    }
}
