/*
 * Maps a refreshed purchase offer to a request to load purchases, logging an onboarding screen
 * view on the way.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.redux.action.Action
import app.redux.action.PurchaseEvent
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class OpenFreeTrialDialogMapper(
    private val state: () -> ApplicationState,
    private val middleware: PurchaseMiddleware
) : (Action) -> ObservableSource<out PurchaseEvent> {

    override fun invoke(action: Action): ObservableSource<out PurchaseEvent> {
        // Precondition: only PurchaseOfferRefreshed arrives here. Any other action throws
        // ClassCastException.
        action as PurchaseEvent.PurchaseOfferRefreshed
        // The source is always ONBOARDING and the flag always false, whatever the offer holds. The
        // log runs once per incoming action, when the mapper is applied.
        middleware.analytics.logScreenShown(SubscriptionSource.ONBOARDING, false)
        // Emits exactly one PurchaseLoadRequested, then completes.
        return Observable.just(PurchaseEvent.PurchaseLoadRequested)
    }
}
