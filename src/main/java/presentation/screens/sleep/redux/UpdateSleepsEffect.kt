/*
 * When a SleepsLoaded arrives with no locked sleep while the selected sleep in state is still
 * locked, starts that sleep. It builds the playlist from the sleeps in state and emits
 * UpdatePlaylist, ChangeTrack and Play in that order. In every other case it emits nothing.
 */
package com.jalvivo.bettermeditation.presentation.screens.sleep.redux

import action.Action
import action.PlayerAction
import action.SleepAction
import appstate.AppState
import io.reactivex.Observable

class UpdateSleepsEffect(private val middleware: SleepMiddleware) :
    Function2<Observable<Action>, () -> AppState, Observable<PlayerAction>> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState,
    ): Observable<PlayerAction> =
        actions.ofType(SleepAction.SleepsLoaded::class.java).switchMap { (sleeps) ->
            val canBeUpdated = sleeps.all { !it.isLocked }
            val isSelectedLocked = state().sleep.selectedSleep.isLocked
            // Starts the selected sleep once the loaded sleeps are no longer locked
            if (canBeUpdated && isSelectedLocked) {
                val appState = state()
                // The playlist comes from the sleeps in state, not from the loaded payload. Unlike
                // in TapOnSleepEffect, it is not filtered for locked sleeps.
                val items = appState.sleep.sleeps.map { middleware.trackMapper.map(it) }
                listOf(
                    PlayerAction.UpdatePlaylist(items),
                    PlayerAction.ChangeTrack(appState.sleep.selectedSleep.id),
                    PlayerAction.Play,
                ).map { Observable.just(it) }.let { Observable.concat(it) }
            } else {
                Observable.empty()
            }
        }
}
