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
     * Collects every ticker subscription that attachToPlayer creates.
     */
    private val disposables = CompositeDisposable()

    /**
     * The two checks are independent. DISCONTINUITY_REASON_SEEK reports newPosition.positionMs only while player.playWhenReady is
     * false, and DISCONTINUITY_REASON_AUTO_TRANSITION forces Idle.
     */
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            if (!player.playWhenReady) stateMachine.dispatch(PlayerAction.UpdatePositionOnPause(newPosition.positionMs))
        }
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION)
            stateMachine.dispatch(PlayerAction.UpdatePlayerStatusAction(PlaybackState.Idle))
    }

    // The numeric flags are the player's event types
    override fun onEvents(exoPlayer: Player, events: Player.Events) {
        // Ended needs both EVENT_PLAYBACK_STATE_CHANGED and playbackState returning STATE_IDLE. It may be sent in addition to a status from
        // the chain below.
        if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) && exoPlayer.playbackState == Player.STATE_IDLE) {
            stateMachine.dispatch(PlayerAction.UpdatePlayerStatusAction(PlaybackState.Ended))
        }
        // EVENT_TRACKS_CHANGED wins over EVENT_IS_LOADING_CHANGED and EVENT_IS_PLAYING_CHANGED through else-if. If currentMediaItem is null, nothing is sent and
        // EVENT_IS_LOADING_CHANGED and EVENT_IS_PLAYING_CHANGED are skipped in that callback.
        if (events.contains(Player.EVENT_TRACKS_CHANGED)) {
            val mediaIndex = exoPlayer.currentMediaItem?.mediaId?.toInt()
            mediaIndex?.let {
                stateMachine.dispatch(PlayerAction.StartPlayingNewTrackAction(it))
                // Loading always gives Buffering. Otherwise playWhenReady true gives Stopped, else Ready.
                if (exoPlayer.isLoading) {
                    stateMachine.dispatch(PlayerAction.UpdatePlayerStatusAction(PlaybackState.Buffering(exoPlayer.playWhenReady)))
                } else stateMachine.dispatch(PlayerAction.UpdatePlayerStatusAction(if (exoPlayer.playWhenReady) PlaybackState.Stopped else PlaybackState.Ready))
            }
        } else if (events.contains(Player.EVENT_IS_LOADING_CHANGED)) {
            if (exoPlayer.isLoading) {
                stateMachine.dispatch(PlayerAction.UpdatePlayerStatusAction(PlaybackState.Buffering(exoPlayer.playWhenReady)))
            } else stateMachine.dispatch(PlayerAction.UpdatePlayerStatusAction(if (exoPlayer.playWhenReady) PlaybackState.Stopped else PlaybackState.Ready))
        } else if (events.contains(Player.EVENT_IS_PLAYING_CHANGED)) {
            // Unlike EVENT_TRACKS_CHANGED and EVENT_IS_LOADING_CHANGED, this branch never checks isLoading.
            stateMachine.dispatch(PlayerAction.UpdatePlayerStatusAction(if (exoPlayer.playWhenReady) PlaybackState.Stopped else PlaybackState.Ready))
        }
    }

    /**
     * Each call adds another ticker subscription.
     */
    fun attachToPlayer() {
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
