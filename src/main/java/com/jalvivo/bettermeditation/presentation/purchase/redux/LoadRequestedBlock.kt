/*
 * Handles a load request by always asking the UI to show the free-trial dialog with true. It then
 * emits either PurchaseScreenShown or nothing, depending on the SKU selected in the state.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import app.redux.action.PurchaseEvent as PurchaseAction
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import effect.FreeTrialEffect
import io.reactivex.Observable
import io.reactivex.ObservableSource

class LoadRequestedBlock(
    private val state: () -> ApplicationState,
    private val purchaseMiddleware: PurchaseMiddleware
) : (Action) -> ObservableSource<Action> {
    override fun invoke(unusedAction: Action): ObservableSource<Action> {
        // The dialog effect is emitted before the SKU check, so it fires for every SKU, including
        // the one that suppresses the follow-up action.
        purchaseMiddleware.eventDispatcher.emit(FreeTrialEffect.ShowFreeTrialDialog(true))

        // Only SubscriptionSubscription3Month_4_3_0_Trial yields an empty stream, and any other
        // selected value emits PurchaseScreenShown.
        return if (state().purchaseState.selectedSku ==
            SkuItem.SubscriptionTrial.SubscriptionSubscription3Month_4_3_0_Trial
        ) {
            Observable.empty()
        } else {
            Observable.just(PurchaseAction.PurchaseScreenShown)
        }
    }
}
