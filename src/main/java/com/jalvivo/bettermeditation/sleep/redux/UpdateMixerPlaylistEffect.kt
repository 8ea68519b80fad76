/*
 * Watches the action stream for mixer playlist updates and emits UpdateSleepStatusAction(Ended)
 * whenever an updated playlist holds any non-sleep audio.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.Action
import app.redux.action.PlayerAction
import app.redux.action.SleepAction
import audio2.AudioData
import audio2.PlaybackState
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import io.reactivex.ObservableSource

private object UpdateMixerPlaylistMapper :
    (PlayerAction.UpdateMixerPlaylist) -> ObservableSource<out SleepAction.UpdateSleepStatusAction> {
    /**
     * An empty playlist passes all, so it emits nothing, the same as a playlist of only sleep
     * audio.
     */
    override fun invoke(
        action: PlayerAction.UpdateMixerPlaylist
    ): ObservableSource<out SleepAction.UpdateSleepStatusAction> = action
        .playlist
        .all { it is AudioData.SleepAudioData }
        // Marks the sleep as ended once the playlist holds anything other than sleep audio.
        .let { onlySleepAudio ->
            if (onlySleepAudio) Observable.empty()
            else Observable.just(SleepAction.UpdateSleepStatusAction(PlaybackState.Ended))
        }
}

/**
 * The object implements the function type by delegating to the lambda, which ignores the state
 * argument; switchMap drops the previous mapped source when a newer playlist update arrives.
 */
internal object UpdateMixerPlaylistEffect :
    (Observable<Action>, () -> ApplicationState) -> Observable<SleepAction.UpdateSleepStatusAction> by { actions, _ ->
        actions.ofType(PlayerAction.UpdateMixerPlaylist::class.java)
            .switchMap(UpdateMixerPlaylistMapper)
    }
