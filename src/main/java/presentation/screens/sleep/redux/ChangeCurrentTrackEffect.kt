/*
 * Turns each PlayerAction.ChangeTrack into a SleepAction.CurrentTrackChanged with the same track
 * id. This happens only while the player's current track is a sleep track, as read from state()
 * when the action arrives.
 */
package com.jalvivo.bettermeditation.presentation.screens.sleep.redux

import action.Action
import action.PlayerAction
import action.SleepAction
import appstate.AppState
import io.reactivex.Observable
import player.Track

internal class ChangeCurrentTrackEffect :
    Function2<Observable<Action>, () -> AppState, Observable<SleepAction.CurrentTrackChanged>> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState,
    ): Observable<SleepAction.CurrentTrackChanged> =
        actions.ofType(PlayerAction.ChangeTrack::class.java).switchMap { action ->
            if (state().player.currentTrack is Track.SleepTrack) {
                // The inner stream completes at once, so switchMap only filters and maps here and
                // never cancels pending work.
                Observable.just(SleepAction.CurrentTrackChanged(track = action.trackId))
            } else {
                Observable.empty()
            }
        }
}
