/*
 * Loads the today plan and reports each of its states as PlanStateUpdated actions. On subscription
 * it first emits AccountAction.Refresh and ContentAction.LoadRequested. After that every
 * LoadTodayData starts a fresh plan load, and switchMap drops the previous one.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.today

import actions.AccountAction
import actions.Action
import actions.ContentAction
import actions.TodayAction
import appstate.AppState
import io.reactivex.Observable
import timber.log.Timber
import todayplan.TodayPlanState

class LoadContentEffect(
    private val middleware: TodayMiddleware
) : (Observable<Action>, () -> AppState) -> Observable<Action> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<Action> = actions
        .ofType(TodayAction.LoadTodayData::class.java)
        .switchMap<Action> { loadContent() }
        .startWith(
            listOf<Action>(
                AccountAction.Refresh,
                ContentAction.LoadRequested
            )
        )

    /**
     * Each load emits Loading with the current date, then the repository's plan states. A failure
     * is logged and turned into a final Error state, so the outer stream keeps running.
     */
    private fun loadContent(): Observable<TodayAction> =
        middleware.repository.observeTodayPlan()
            .toObservable()
            .startWith(TodayPlanState.Loading(middleware.dateProvider.currentDate()))
            .onErrorReturn(::onLoadError)
            .map(::toLoadedState)

    private companion object {

        private fun onLoadError(error: Throwable): TodayPlanState {
            Timber.e(error, "failed to load self help plan")
            return TodayPlanState.Error(error)
        }

        private fun toLoadedState(state: TodayPlanState): TodayAction =
            TodayAction.PlanStateUpdated(
                state
            )
    }
}
