/*
 * Loads the sleep list for each SleepAction.RequestSleeps, but only when state holds no sleeps
 * yet. With a connection it asks the repository and maps the result to SleepsLoaded, or a failure
 * to Error. Offline it emits Error(NoInternetConnection) without calling the repository. Because
 * of switchMap, a newer request drops the result of one still loading.
 */
package com.jalvivo.bettermeditation.presentation.screens.sleep.redux

import action.Action
import action.SleepAction
import appstate.AppState
import com.jalvivo.bettermeditation.appcore.utils.error.NoInternetConnection
import events.SleepsFirstLoadEvent
import io.reactivex.Observable

class RequestSleepsEffect(private val middleware: SleepMiddleware) :
    Function2<Observable<Action>, () -> AppState, Observable<SleepAction>> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<SleepAction> =
        actions
            .ofType(SleepAction.RequestSleeps::class.java)
            .switchMap { action ->
                if (action.isFirstLoad) {
                    // The first-load event is tracked before the empty check, so it is sent even
                    // when sleeps are already in state.
                    middleware.analytics.tracker.track(SleepsFirstLoadEvent)
                }
                if (state().sleep.sleeps.isEmpty()) {
                    // Connectivity is checked once per request, not while the load runs.
                    if (middleware.networkChecker.isConnected()) {
                        middleware.sleepsRepository
                            .getSleeps()
                            .map<SleepAction> { SleepAction.SleepsLoaded(sleeps = it) }
                            .onErrorReturn(SleepAction::Error)
                            .toObservable()
                    } else {
                        Observable.just(SleepAction.Error(NoInternetConnection))
                    }
                } else {
                    // Sleeps already present mean no reload and no action.
                    Observable.empty()
                }
            }
}
