/*
 * Handles moments the same way as the journeys handler: every MeditateAction.MomentsLoaded,
 * whatever its state, is switched to the actions that middleware.handleContentLoaded produces for
 * the current meditate state, so both content types share one follow-up path. A newer
 * MomentsLoaded cancels the previous follow-up stream.
 */
package com.jalvivo.bettermeditation.presentation.screens.meditate

import actions.Action
import actions.MeditateAction
import appstate.AppState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.ofType

class MomentsLoadedTransform(private val middleware: MeditateMiddleware) :
    (Observable<Action>, () -> AppState) -> Observable<MeditateAction> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<MeditateAction> =
        actions.ofType<MeditateAction.MomentsLoaded>()
            .switchMap { mapMomentsLoaded(state, it) }

    private fun mapMomentsLoaded(
        state: () -> AppState,
        it: MeditateAction.MomentsLoaded
    ): ObservableSource<MeditateAction> = middleware.handleContentLoaded(state().meditateState)
}
