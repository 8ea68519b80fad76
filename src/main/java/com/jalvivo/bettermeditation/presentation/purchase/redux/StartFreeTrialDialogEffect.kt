/*
 * Routes StartFreeTrialDialogFlowAction actions to StartFreeTrialDialogBlock, which depends on
 * this filter to make its cast succeed.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import app.redux.action.PurchaseEvent as PurchaseAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

@Suppress("CheckResult", "RxReturnValueIgnored")
class StartFreeTrialDialogEffect(
    private val purchaseMiddleware: PurchaseMiddleware
) : (Observable<Action>, () -> ApplicationState) -> Observable<Action> {

    override fun invoke(actions: Observable<Action>, state: () -> ApplicationState): Observable<Action> {
        // The block is built once per invoke and reused for every matching action.
        val block = StartFreeTrialDialogBlock(state, purchaseMiddleware)

        return actions
            .ofType(PurchaseAction.StartFreeTrialDialogFlowAction::class.java)
            .flatMap { block(it) }
    }
}
