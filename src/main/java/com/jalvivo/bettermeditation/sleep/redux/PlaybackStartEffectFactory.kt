/*
 * Maps each ResetMixerAction to a SetSelectedSleepAction carrying the current track's media id
 * when the player's current track is sleep audio, and to nothing otherwise. The track is read from
 * state when the action arrives. switchMap drops the inner stream of an earlier action once a
 * newer one comes.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.Action
import app.redux.action.PlayerAction
import app.redux.action.SleepAction
import audio2.AudioData
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import stream.ActionStream

object PlaybackStartEffectFactory :
    (ActionStream<Action>, () -> ApplicationState) -> ActionStream<SleepAction.SetSelectedSleepAction> {
    override fun invoke(
        actions: ActionStream<Action>,
        state: () -> ApplicationState
    ): ActionStream<SleepAction.SetSelectedSleepAction> {
        return actions
            .ofType(PlayerAction.ResetMixerAction::class.java)
            .switchMap {
                val audio = state().playerState.currentTrack
                if (audio is AudioData.SleepAudioData) {
                    ActionStream.just(SleepAction.SetSelectedSleepAction(sleepId = audio.mediaId))
                } else {
                    ActionStream.empty()
                }
            }
    }
}
