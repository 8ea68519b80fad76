/*
 * For every MeditateAction.JourneysLoaded, including Loading and Error payloads, asks
 * middleware.handleContentLoaded for follow-up actions based on the meditate state read at that
 * moment. switchMap cancels the follow-ups from the previous JourneysLoaded when a new one
 * arrives.
 */
package com.jalvivo.bettermeditation.presentation.screens.meditate

import actions.Action
import actions.MeditateAction
import appstate.AppState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.ofType

class JourneysLoadedTransform(private val middleware: MeditateMiddleware) :
    (Observable<Action>, () -> AppState) -> Observable<MeditateAction> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<MeditateAction> =
        actions.ofType<MeditateAction.JourneysLoaded>()
            .switchMap{ mapJourneysLoaded(state, it) }

    private fun mapJourneysLoaded(
        state: () -> AppState,
        it: MeditateAction.JourneysLoaded
    ): ObservableSource<MeditateAction> = middleware.handleContentLoaded(state().meditateState)
}
