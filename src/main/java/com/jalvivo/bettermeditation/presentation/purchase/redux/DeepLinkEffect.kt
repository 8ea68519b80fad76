/*
 * Turns incoming actions into subscription deep-link handling. Each HandleDeepLink action is
 * unwrapped by DeepLinkActionMapper, only links that are SubscriptionDeepLink instances pass on,
 * and DeepLinkSwitchMapper hands them to the middleware's coordinator.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import com.jalvivo.bettermeditation.affirmation.redux.OfTypeFilter
import com.jalvivo.bettermeditation.presentation.purchase.deeplink.SubscriptionDeepLink
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.redux.action.Action
import app.redux.action.DeepLinkAction
import io.reactivex.Observable

internal class DeepLinkEffect(
    private val middleware: PurchaseMiddleware
) : (Observable<Action>, () -> ApplicationState) -> Observable<Action> {

    /**
     * ofType has to come before switchMap, because DeepLinkSwitchMapper casts its input to
     * SubscriptionDeepLink and would throw on any other link.
     */
    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState
    ): Observable<Action> = OfTypeFilter
        .filterOfType(actions, "actions", state, "state", DeepLinkAction.HandleDeepLink::class.java)
        .map(DeepLinkActionMapper)
        .ofType(SubscriptionDeepLink::class.java)
        .switchMap(DeepLinkSwitchMapper(state, middleware))
}
