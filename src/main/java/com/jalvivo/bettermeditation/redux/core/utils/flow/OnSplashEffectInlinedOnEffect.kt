/*
 * Wraps a suspend block as an effect function triggered by DeepLinkNone actions, converting the Rx
 * action stream into a Flow and back to an Observable.
 */
package com.jalvivo.bettermeditation.redux.core.utils.flow

import app.redux.action.Action
import app.redux.action.DeepLinkAction.DeepLinkNone
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable

// Runs [block] for every DeepLinkNone action, cancelling the previous run; emits no actions.
internal fun onSplashEffect(
    block: suspend (getState: () -> ApplicationState) -> Unit,
) = { rxActions: Observable<Action>, getState: () -> ApplicationState
    ->
    rxActions
        .asFlow()
        .filterIsInstance<DeepLinkNone>()
        .flatMapLatest {
            // The block may call getState whenever it needs state, and a newer DeepLinkNone
            // cancels it at its next suspension point.
            block(getState)
            // Returning an empty flow ends each run without emitting, so the returned Observable
            // yields no actions.
            emptyFlow<Action>()
        }
        .asObservable()
}
