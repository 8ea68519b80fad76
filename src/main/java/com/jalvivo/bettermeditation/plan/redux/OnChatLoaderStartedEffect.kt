/*
 * Runs ChatLoaderStartedHandler as a side effect for each OnChatLoaderStarted action and emits no
 * actions itself.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.AppAction
import com.jalvivo.bettermeditation.appcore.utils.rx.andThenEmptyObservable
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal class OnChatLoaderStartedEffect(
    private val todayMiddleware: TodayMiddleware,
) : (Observable<Action>, () -> ApplicationState) -> Observable<AppAction.OnChatLoaderStarted> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState
    ): Observable<AppAction.OnChatLoaderStarted> {
        // The handler is created once per invocation. ignoreElements discards every action after
        // the handler has seen it, so nothing is dispatched again, and andThenEmptyObservable
        // turns the Completable back into the Observable type this effect must return.
        return actions.ofType(
                AppAction.OnChatLoaderStarted::class.java
            )
            .doOnNext(ChatLoaderStartedHandler(todayMiddleware))
            .ignoreElements().andThenEmptyObservable()
    }

}
