/*
 * Turns every DeepLinkAction.DeepLinkNone action into the stream that
 * ObserveSubscriptionStateBlock builds from the state getter and the purchase middleware.
 * switchMap disposes the previous inner stream when another such action arrives.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import app.redux.action.DeepLinkAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable as p_2

class DeepLinkNoneMiddleware constructor(
    private val middleware: PurchaseMiddleware
) : (p_2<Action>, () -> ApplicationState) -> p_2<Action> {

    override fun invoke(
        actions: p_2<Action>,
        state: () -> ApplicationState
    ): p_2<Action> = actions
        .ofType(DeepLinkAction.DeepLinkNone::class.java)
        .switchMap(ObserveSubscriptionStateBlock(state, middleware))
}
