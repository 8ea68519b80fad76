/*
 * Loads journeys on each MeditateAction.LoadJourneys and turns the repository result into
 * JourneysLoaded actions that carry a Loading, Loaded or Error state. switchMap drops a load that
 * is still running when a newer request arrives, so only the latest result is emitted.
 */
package com.jalvivo.bettermeditation.presentation.screens.meditate

import actions.Action
import actions.MeditateAction
import appstate.AppState
import appstate.JourneysState
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType

class LoadJourneysTransform(private val middleware: MeditateMiddleware) :
    (Observable<Action>, () -> AppState) -> Observable<MeditateAction.JourneysLoaded> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<MeditateAction.JourneysLoaded> =
        actions.ofType<MeditateAction.LoadJourneys>()
            .switchMap { loadJourneysSwitch(state, it) }

    private fun loadJourneysSwitch(
        state: () -> AppState,
        it: MeditateAction.LoadJourneys
    ): Observable<MeditateAction.JourneysLoaded> {
        // A failure becomes a JourneysLoaded Error built with the middleware's errorMapper instead
        // of ending the stream, so the switchMap stays alive for later LoadJourneys actions.
        return middleware.journeysRepository.getJourneys()
            .map(::mapJourneysLoadedResult)
            .onErrorReturn(::mapJourneysError)
            .toObservable()
            .startWith(
                when {
                    // Loading goes out first only when journeys are not already Loaded, so a
                    // refresh over a shown list keeps the old list until the new result replaces
                    // it.
                    state().meditateState.journeysState !is JourneysState.Loaded ->
                        Observable.just(MeditateAction.JourneysLoaded(JourneysState.Loading))
                    else -> Observable.empty()
                }
            )
    }

    private fun mapJourneysLoadedResult(list: List<*>): MeditateAction.JourneysLoaded =
        MeditateAction.JourneysLoaded(JourneysState.Loaded(list))

    private fun mapJourneysError(
        it: Throwable
    ): MeditateAction.JourneysLoaded =
        MeditateAction.JourneysLoaded(JourneysState.Error(middleware.errorMapper.map(it)))
}
