/*
 * Opens the terms screen through the purchase middleware's coordinator each time a
 * PurchaseConfigRequested action passes, then hands the stream to switchMapEmpty.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import app.redux.action.PurchaseEvent
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable as p_2

internal class TermsClickedMiddleware constructor(
    private val middleware: PurchaseMiddleware
) : (p_2<Action>, () -> ApplicationState) -> p_2<Action> {

    override fun invoke(
        actions: p_2<Action>,
        state: () -> ApplicationState
    ): p_2<Action> {
        // The coordinator call runs in doOnNext, once per matching action, before switchMapEmpty.
        return actions
            .ofType(PurchaseEvent.PurchaseConfigRequested::class.java)
            .doOnNext { middleware.coordinator.openTerms() }
            .switchMapEmpty()
    }
}
