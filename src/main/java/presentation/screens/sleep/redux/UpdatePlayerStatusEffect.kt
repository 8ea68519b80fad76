/*
 * Copies each PlayerAction.UpdatePlayerStatus into SleepAction.PlayerStatusChanged with the same
 * status, but only while the player's current track is a sleep track. Status changes for other
 * tracks never become sleep actions.
 */
package com.jalvivo.bettermeditation.presentation.screens.sleep.redux

import action.Action
import action.PlayerAction
import action.SleepAction
import appstate.AppState
import io.reactivex.Observable
import player.Track

internal class UpdatePlayerStatusEffect :
    Function2<Observable<Action>, () -> AppState, Observable<SleepAction.PlayerStatusChanged>> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState,
    ): Observable<SleepAction.PlayerStatusChanged> =
        actions.ofType(PlayerAction.UpdatePlayerStatus::class.java).switchMap { action ->
            if (state().player.currentTrack is Track.SleepTrack) {
                // Each inner stream completes at once, so switchMap drops nothing here.
                Observable.just(SleepAction.PlayerStatusChanged(status = action.status))
            } else {
                Observable.empty()
            }
        }
}
