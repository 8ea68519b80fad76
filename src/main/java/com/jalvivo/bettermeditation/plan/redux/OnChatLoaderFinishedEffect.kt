/*
 * Runs ChatLoaderFinishedHandler as a side effect for each OnChatLoaderFinished action and emits
 * no actions itself.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.AppAction
import com.jalvivo.bettermeditation.appcore.utils.rx.andThenEmptyObservable
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal class OnChatLoaderFinishedEffect(
    private val todayMiddleware: TodayMiddleware
) : (Observable<Action>, () -> ApplicationState) -> Observable<AppAction.OnChatLoaderFinished> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState
    ): Observable<AppAction.OnChatLoaderFinished> {
        // ignoreElements drops the passed-through actions, so they are never dispatched again; the
        // resulting Completable is turned back into the Observable type that the effect signature
        // requires, and an exception thrown by the handler ends the stream.
        return actions.ofType(AppAction.OnChatLoaderFinished::class.java)
            .doOnNext(ChatLoaderFinishedHandler(todayMiddleware, state))
            .ignoreElements().andThenEmptyObservable()
    }
}
