/*
 * Loads moments the same way as journeys: each MeditateAction.LoadMoments triggers a repository
 * fetch, which is mapped to MomentsLoaded with a Loaded or Error state, sometimes after a Loading
 * state. switchMap discards any fetch still running when a new request arrives.
 */
package com.jalvivo.bettermeditation.presentation.screens.meditate

import actions.Action
import actions.MeditateAction
import appstate.AppState
import appstate.MomentsState
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType

class LoadMomentsTransform(private val middleware: MeditateMiddleware) :
    (Observable<Action>, () -> AppState) -> Observable<MeditateAction.MomentsLoaded> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<MeditateAction.MomentsLoaded> =
        actions.ofType<MeditateAction.LoadMoments>()
            .switchMap { loadMomentsSwitch(state, it) }

    /**
     * A failed fetch becomes MomentsState.Error through errorMapper, which keeps the outer action
     * stream alive for later requests.
     */
    private fun loadMomentsSwitch(
        state: () -> AppState,
        it: MeditateAction.LoadMoments
    ): Observable<MeditateAction.MomentsLoaded> = middleware.momentsRepository.getMoments()
        .map(::mapMomentsLoaded)
        .onErrorReturn(::mapMomentsError)
        .toObservable()
        .startWith(
            when {
                // For example, if the state is already Loaded, only the new Loaded or Error result
                // is emitted; if the state is Error, Loading is emitted first and then the result.
                state().meditateState.momentsState !is MomentsState.Loaded ->
                    Observable.just(MeditateAction.MomentsLoaded(MomentsState.Loading))
                else -> Observable.empty()
            }
        )

    private fun mapMomentsLoaded(list: List<*>): MeditateAction.MomentsLoaded =
        MeditateAction.MomentsLoaded(MomentsState.Loaded(list))

    private fun mapMomentsError(
        it: Throwable
    ): MeditateAction.MomentsLoaded =
        MeditateAction.MomentsLoaded(MomentsState.Error(middleware.errorMapper.map(it)))
}
