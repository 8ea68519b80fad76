/*
 * Turns each RemoteConfigsLoaded into a single HomeAction.ContentRefreshedAction, which is emitted
 * at once and then completes; the loaded configs do not affect the result.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.RemoteConfigState.RemoteConfigsLoaded
import app.redux.action.HomeAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import io.reactivex.ObservableSource

class FetchModelSideEffect(
    private val state: () -> ApplicationState) : (Action) -> ObservableSource<out Action> {

    /**
     * Any other action type fails this cast with a ClassCastException.
     */
    override fun invoke(action: Action): ObservableSource<out Action> = with(action as RemoteConfigsLoaded) {
        return@with Observable.just(
            HomeAction.ContentRefreshedAction
        )
    }
}
