/*
 * Handles a restore request by logging an onboarding screen view and asking the UI to show the
 * free-trial dialog with false. It returns no action.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import effect.FreeTrialEffect
import io.reactivex.Observable
import io.reactivex.ObservableSource

class RestoreRequestedBlock(
    private val state: () -> ApplicationState,
    private val purchaseMiddleware: PurchaseMiddleware
) : (Action) -> ObservableSource<Action> {
    override fun invoke(action: Action): ObservableSource<Action> {
        // The view is logged first, so it is recorded before the dialog effect is emitted.
        purchaseMiddleware.analytics.logScreenShown(
            source = SubscriptionSource.ONBOARDING,
            isDobivashka = true
        )

        // This is the same effect type that LoadRequestedBlock emits, but with false instead of
        // true.
        purchaseMiddleware.eventDispatcher.emit(FreeTrialEffect.ShowFreeTrialDialog(false))

        return Observable.empty()
    }
}
