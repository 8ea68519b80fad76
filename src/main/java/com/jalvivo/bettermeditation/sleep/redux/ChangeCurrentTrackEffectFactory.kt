/*
 * Turns each ChangeCurrentTrackAction into a SetSelectedSleepAction when the player's current
 * track, read from state at that moment, is sleep audio; otherwise nothing is emitted. switchMap
 * keeps only the inner stream of the latest action.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.Action
import app.redux.action.PlayerAction
import app.redux.action.SleepAction
import audio2.AudioData
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import stream.ActionStream

object ChangeCurrentTrackEffectFactory :
    (ActionStream<Action>, () -> ApplicationState) -> ActionStream<SleepAction.SetSelectedSleepAction> {
    override fun invoke(
        actions: ActionStream<Action>,
        state: () -> ApplicationState
    ): ActionStream<SleepAction.SetSelectedSleepAction> {
        return actions
            .ofType(PlayerAction.ChangeCurrentTrackAction::class.java)
            .switchMap {
                val currentMeditationType =
                    state().playerState.currentTrack as? AudioData.SleepAudioData
                if (currentMeditationType != null) {
                    // The selected id comes from the action's mediaId, not from the current track;
                    // the state only decides whether to emit.
                    ActionStream.just(SleepAction.SetSelectedSleepAction(sleepId = it.mediaId))
                } else {
                    ActionStream.empty()
                }
            }
    }
}
