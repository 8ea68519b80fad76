/*
 * Loads moments each time a MomentsRetry action arrives and reports the outcome as MomentsUpdated
 * actions carrying a PagesState. switchMap drops any load still running for an earlier retry, so
 * only the newest request's result is emitted.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.Action
import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.PagesState
import io.reactivex.Observable

/**
 * Delegated from [DiscoveryMiddleware].
 */
internal class LoadMomentsEffect(
    private val middleware: DiscoveryMiddleware
) {

    operator fun invoke(actions: Observable<Action>, state: () -> ApplicationState): Observable<CourseAction.MomentsUpdated> =
        actions.ofType(CourseAction.MomentsRetry::class.java).switchMap {
            // A successful result becomes Content. A failure is mapped by errorTypeMapper into an
            // Error state instead of ending the stream.
            middleware.momentsUseCase
                .observeOnMainThread()
                .map { CourseAction.MomentsUpdated(PagesState.Content(it)) }
                .onErrorReturn { CourseAction.MomentsUpdated(PagesState.Error(middleware.errorTypeMapper.map(it))) }
                .toObservable()
                .startWith(
                    // Emit the empty state first unless moments are already shown
                    if (state().discoveryState.momentsContent !is PagesState.Content) {
                        // The check reads state() when the retry arrives, not when the load
                        // finishes.
                        Observable
                            .just(CourseAction.MomentsUpdated(PagesState.Empty))
                    } else {
                        Observable.empty()
                    }
                )
        }
}
