/*
 * Handles the start of the free-trial dialog flow. It logs the SKU carried by the action as viewed
 * during onboarding, then asks the UI to show the free-trial dialog with false. It returns no
 * action.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import app.redux.action.PurchaseEvent as PurchaseAction
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import effect.FreeTrialEffect
import io.reactivex.Observable
import io.reactivex.ObservableSource

class StartFreeTrialDialogBlock(
    private val state: () -> ApplicationState,
    private val purchaseMiddleware: PurchaseMiddleware
) : (Action) -> ObservableSource<Action> {
    override fun invoke(action: Action): ObservableSource<Action> {

        // The unchecked cast throws for any other action type. StartFreeTrialDialogEffect filters
        // with ofType first, so only this type arrives through it.
        val actionEvent = (action as PurchaseAction.StartFreeTrialDialogFlowAction)

        // The logged SKU comes from the action itself, not from purchaseState.selectedSku as in
        // the other blocks.
        purchaseMiddleware.analytics.logSkuViewed(
            skuItem = actionEvent.skuItem,
            source = SubscriptionSource.ONBOARDING,
            isDobivashka = true
        )

        purchaseMiddleware.eventDispatcher.emit(
            FreeTrialEffect.ShowFreeTrialDialog(false)
        )

        // The empty stream means the effect adds nothing to the store.
        return Observable.empty()
    }
}
