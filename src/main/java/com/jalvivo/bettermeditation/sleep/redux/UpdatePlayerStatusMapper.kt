/*
 * Turns a player status update into sleep actions, but only while the current track in the
 * application state is sleep audio. The state is read at each call, so the track checked is the
 * one current when the status arrives.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.PlayerAction
import app.redux.action.SleepAction
import audio2.AudioData
import audio2.PlaybackState
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class UpdatePlayerStatusMapper(
    private val state: () -> ApplicationState,
) : (PlayerAction.UpdatePlayerStatusAction) -> ObservableSource<out SleepAction> {

    override fun invoke(action: PlayerAction.UpdatePlayerStatusAction): ObservableSource<out SleepAction> {
        // Binding audioData as the when subject lets the Ended branch read its mediaId after the
        // smart cast.
        return when (val audioData = state().playerState.currentTrack) {
            is AudioData.SleepAudioData -> Observable.concat(
                buildList<SleepAction> {
                    // The status update is always added first. concat then emits the list in
                    // order, so the reducer sees the new status before FinishSleepAudio.
                    add(
                        SleepAction.UpdateSleepStatusAction(
                            playerStatus = action.playerStatus,
                        )
                    )

                    // Only Ended also finishes the track, using the mediaId of the loaded
                    // sleep audio.
                    if (action.playerStatus is PlaybackState.Ended) {
                        add(
                            SleepAction.FinishSleepAudio(
                                sleepId = audioData.mediaId,
                            )
                        )
                    }
                }
                    .map { Observable.just(it) }
            )
            // Only sleep audio updates the sleep status
            else -> Observable.empty()
        }
    }
}
