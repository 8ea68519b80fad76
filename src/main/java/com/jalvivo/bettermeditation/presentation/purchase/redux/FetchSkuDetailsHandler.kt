/*
 * Filters the action stream down to DeepLinkNone actions and replaces each one with the output of
 * FetchSkuDetailsBlock.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import app.redux.action.DeepLinkAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

@Suppress("CheckResult", "RxReturnValueIgnored")
class FetchSkuDetailsHandler : (Observable<Action>, () -> ApplicationState) -> Observable<Action> {

    override fun invoke(actions: Observable<Action>, state: () -> ApplicationState): Observable<Action> {
        val block = FetchSkuDetailsBlock(state)

        return actions
            .ofType(DeepLinkAction.DeepLinkNone::class.java)
            .switchMap { block(it) }
    }
}
