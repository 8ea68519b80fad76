package com.jalvivo.bettermeditation.redux.core.utils.flow

import app.redux.action.Action
import app.redux.action.DeepLinkAction.DeepLinkNone
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable

// Emits the actions of the flow built by [block] for the latest DeepLinkNone action.
internal fun onSplash(
    block: suspend (getState: () -> ApplicationState) -> Flow<Action>,
) = { rxActions: Observable<Action>, getState: () -> ApplicationState
    ->
    rxActions
        .asFlow()
        .filterIsInstance<DeepLinkNone>()
        .flatMapLatest { block(getState) }
        .asObservable()
}
