/*
 * Runs OpenOnboardingSubscriptionHandler for each PurchaseLoadFinished action that OfTypeFilter
 * passes, then hands the stream to switchMapEmpty.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import app.redux.action.PurchaseEvent
import com.jalvivo.bettermeditation.affirmation.redux.OfTypeFilter
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable as p_2

class OpenOnboardingSubscriptionMiddleware(private val purchaseMiddleware: PurchaseMiddleware) :
    (p_2<Action>, () -> ApplicationState) -> p_2<Action> {
    override fun invoke(
        actions: p_2<Action>, state: () -> ApplicationState
    ): p_2<Action> {
        // The same state getter goes to both the filter and the handler, so the handler reads the
        // store at each event instead of using a snapshot taken when invoke ran.
        return OfTypeFilter.filterOfType(actions, "actions", state, "state", PurchaseEvent.PurchaseLoadFinished::class.java)
            .doOnNext(OpenOnboardingSubscriptionHandler(state, purchaseMiddleware))
            .switchMapEmpty()
    }
}
