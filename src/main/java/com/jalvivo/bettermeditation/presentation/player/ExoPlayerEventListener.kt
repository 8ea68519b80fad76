package com.jalvivo.bettermeditation.presentation.player

import android.annotation.SuppressLint
import app.redux.action.PlayerAction
import audio2.AudioProgress
import audio2.PlaybackState
import com.jalvivo.bettermeditation.appcore.utils.player.PeriodicTicker
import com.jalvivo.bettermeditation.appcore.utils.rx.plusAssign
import com.google.android.exoplayer2.n2_2
import com.google.android.exoplayer2.q_2
import io.reactivex.disposables.a_2
import action.ActionStreams

/**
 * Suppresses the lint warning about Rx return values that are not used.
 */
@SuppressLint("CheckResult")
internal class ExoPlayerEventListener(
    private val player: q_2,
    private val stateMachine: ActionStreams,
    private val timerProvider: PeriodicTicker
) : n2_2.c_2 {

    /**
     * Collects every ticker subscription that attachPlayer creates.
     */
    private val disposables = a_2()

    /**
     * The two checks are independent. Reason 1 reports newPosition.f only while player.p() is
     * false, and reason 0 forces Idle.
     */
    override fun K(reason: Int, oldPosition: n2_2.d_2, newPosition: n2_2.d_2) {
        if (reason == 1) {
            if (!player.p()) stateMachine.dispatch(PlayerAction.UpdatePositionOnPause(newPosition.f))
        }
        if (reason == 0)
            stateMachine.dispatch(PlayerAction.UpdatePlayerStatusAction(PlaybackState.Idle))
    }

    // The numeric flags are the player's event types
    override fun O(exoPlayer: n2_2, events: n2_2.b_2) {
        // Ended needs both flag 4 and u() returning 1. It may be sent in addition to a status from
        // the chain below.
        if (events.a(4) && exoPlayer.u() == 1) {
            stateMachine.dispatch(PlayerAction.UpdatePlayerStatusAction(PlaybackState.Ended))
        }
        // Flag 2 wins over 3 and 7 through else-if. If r() or its a is null, nothing is sent and
        // flags 3 and 7 are skipped in that callback.
        if (events.a(2)) {
            val mediaIndex = exoPlayer.r()?.a?.toInt()
            mediaIndex?.let {
                stateMachine.dispatch(PlayerAction.StartPlayingNewTrackAction(it))
                // Loading always gives Buffering. Otherwise p() true gives Stopped, else Ready.
                if (exoPlayer.isLoading) {
                    stateMachine.dispatch(PlayerAction.UpdatePlayerStatusAction(PlaybackState.Buffering(exoPlayer.p())))
                } else stateMachine.dispatch(PlayerAction.UpdatePlayerStatusAction(if (exoPlayer.p()) PlaybackState.Stopped else PlaybackState.Ready))
            }
        } else if (events.a(3)) {
            if (exoPlayer.isLoading) {
                stateMachine.dispatch(PlayerAction.UpdatePlayerStatusAction(PlaybackState.Buffering(exoPlayer.p())))
            } else stateMachine.dispatch(PlayerAction.UpdatePlayerStatusAction(if (exoPlayer.p()) PlaybackState.Stopped else PlaybackState.Ready))
        } else if (events.a(7)) {
            // Unlike flags 2 and 3, this branch never checks isLoading.
            stateMachine.dispatch(PlayerAction.UpdatePlayerStatusAction(if (exoPlayer.p()) PlaybackState.Stopped else PlaybackState.Ready))
        }
    }

    /**
     * Each call adds another ticker subscription.
     */
    fun attachPlayer() {
        player.Z(this)
        disposables.plusAssign(
            PeriodicTicker.createTicker(timerProvider)
                .subscribe {
                    // `or` evaluates both calls. Progress is sent only while b() or isLoading is
                    // true.
                    if (player.b() or player.isLoading) {
                        stateMachine.dispatch(PlayerAction.UpdatePlayerAudioProgressAction(AudioProgress(player.d(), player.c0())))
                    }
                }
        )
    }
}
