/*
 * Maps a playlist update to at most one sleep status action, depending on whether every item is
 * sleep audio.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.PlayerAction
import app.redux.action.SleepAction
import audio2.AudioData
import audio2.PlaybackState
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal object UpdatePlaylistMapper :
    (PlayerAction.UpdatePlaylistAction) -> ObservableSource<out SleepAction.UpdateSleepStatusAction> {

    override fun invoke(action: PlayerAction.UpdatePlaylistAction): ObservableSource<out SleepAction.UpdateSleepStatusAction> {
        // A playlist with any non-sleep audio ends the sleep playback status
        return if (action.playlist.all { t -> t is AudioData.SleepAudioData }) {
            // all returns true for an empty list, so an empty playlist also emits nothing.
            Observable.empty()
        } else {
            // This Ended status reaches SleepReducer, which also sets the audio progress back to
            // zero.
            Observable.just(
                SleepAction.UpdateSleepStatusAction(
                    playerStatus = PlaybackState.Ended,
                )
            )
        }
    }
}
