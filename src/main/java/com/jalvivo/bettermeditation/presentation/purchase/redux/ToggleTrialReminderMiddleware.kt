/*
 * Sends an analytics event with "on" or "off" for each PurchaseConfigLoaded action, reading the
 * trial reminder flag from application state, then passes the stream to switchMapEmpty.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import app.redux.action.PurchaseEvent
import app.analytics.onboarding.RemindTrialEndsTapEvent
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable as p_2

internal class ToggleTrialReminderMiddleware constructor(
    private val middleware: PurchaseMiddleware
) : (p_2<Action>, () -> ApplicationState) -> p_2<Action> {

    override fun invoke(
        actions: p_2<Action>,
        state: () -> ApplicationState
    ): p_2<Action> {
        return actions
            .ofType(PurchaseEvent.PurchaseConfigLoaded::class.java)
            .doOnNext {
                // state() is called inside doOnNext, so the flag is the one held when the action
                // reaches this middleware, not when the middleware was built.
                middleware.analytics.analytics.track(
                    RemindTrialEndsTapEvent(if (state().purchaseState.isTrialReminderEnabled) "on" else "off")
                )
            }
            .switchMapEmpty()
    }
}
