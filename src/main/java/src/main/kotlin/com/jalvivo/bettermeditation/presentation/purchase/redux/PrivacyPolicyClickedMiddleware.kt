/*
 * Sends each PurchaseOfferSeen action passed by OfTypeFilter to PrivacyPolicyClickedHandler,
 * opening the privacy policy once per event, then hands the stream to switchMapEmpty.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import app.redux.action.PurchaseEvent
import com.jalvivo.bettermeditation.affirmation.redux.OfTypeFilter
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable as p_2

class PrivacyPolicyClickedMiddleware(private val purchaseMiddleware: PurchaseMiddleware) :
    (p_2<Action>, () -> ApplicationState) -> p_2<Action> {

    override fun invoke(
        actions: p_2<Action>, state: () -> ApplicationState
    ): p_2<Action> {
        // Duplicate PurchaseOfferSeen actions each open the policy again, since nothing here
        // filters out repeats.
        return OfTypeFilter
            .filterOfType(
                actions, "actions", state, "<anonymous parameter 1>",
                PurchaseEvent.PurchaseOfferSeen::class.java
            )
            .doOnNext(PrivacyPolicyClickedHandler(purchaseMiddleware))
            .switchMapEmpty()
    }
}
