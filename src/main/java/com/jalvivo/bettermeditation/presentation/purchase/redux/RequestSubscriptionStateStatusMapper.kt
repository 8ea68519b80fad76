/*
 * Wraps any ScreenState, whether Empty, loaded or Error, in an UpdateSubscriptionStatus event, so
 * the subscription-state pipeline emits store actions.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.PurchaseEvent
import screen.state.ScreenState

internal object RequestSubscriptionStateStatusMapper : (ScreenState) -> PurchaseEvent.UpdateSubscriptionStatus {

    override fun invoke(status: ScreenState): PurchaseEvent.UpdateSubscriptionStatus =
        PurchaseEvent.UpdateSubscriptionStatus(status)

}
