/*
 * Handles a click on the purchase screen's close control: it logs a screen-shown analytics event
 * with the action's isDobivashka flag, then navigates according to the purchase source. It never
 * emits an action of its own.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.redux.action.Action
import app.redux.action.PurchaseEvent
import io.reactivex.Observable

class PurchaseCloseClickedMiddleware(
    private val purchaseMiddleware: PurchaseMiddleware
) : (Observable<Action>, () -> ApplicationState) -> Observable<Action> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState
    ): Observable<Action> =
        actions.ofType(PurchaseEvent.PurchaseCloseClicked::class.java).switchMap {
            val purchaseSource = state().purchaseState.purchaseSource
            purchaseMiddleware.analytics.logScreenShown(purchaseSource, it.isDobivashka)
            // For example, ONBOARDING opens subscription pushing, the two upsell sources and
            // SUBSCRIPTION_PUSHING go home, and ONBOARDING_PROMOCODE or EXPIRED fall through to
            // openNextScreen.
            when (purchaseSource) {
                SubscriptionSource.ONBOARDING  -> {
                    purchaseMiddleware.coordinator.openSubscriptionPushing()
                }
                SubscriptionSource.ONBOARDING_UPSELL,
                SubscriptionSource.ONBOARDING_GIFT_UPSELL,
                SubscriptionSource.SUBSCRIPTION_PUSHING,
                -> {
                    purchaseMiddleware.coordinator.openHome()
                }
                else -> {
                    purchaseMiddleware.coordinator.openNextScreen(purchaseSource)
                }
            }
            // Navigation happens as a side effect, so the inner stream completes empty.
            Observable.empty<Action>()
        }
}
