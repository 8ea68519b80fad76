/*
 * Reports subscription status to analytics whenever an UpdateSubscriptionStatus action carries a
 * Loaded screen state, and drops other status kinds. For each loaded status it sets user
 * properties from the subscription state, logs one event with "subscribed" and "subscribed_web"
 * values, and emits FlowTopicDefault.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import app.redux.action.FlowTopicAction
import app.redux.action.PurchaseEvent
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.presentation.screens.subscription.ActivePurchaseChecker
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import mapper.SubscriptionParamsMapper
import screen.state.ScreenState
import io.reactivex.Observable as p_2

internal class UpdateSubscriptionStateMiddleware constructor(
    private val middleware: PurchaseMiddleware
) : (p_2<Action>, () -> ApplicationState) -> p_2<FlowTopicAction.FlowTopicDefault> {

    override fun invoke(
        actions: p_2<Action>,
        state: () -> ApplicationState
    ): p_2<FlowTopicAction.FlowTopicDefault> {
        return actions
            .ofType(PurchaseEvent.UpdateSubscriptionStatus::class.java)
            .map { it.status }
            .ofType(ScreenState.Loaded::class.java)
            .doOnNext { status ->
                with(middleware.analytics) {
                    val subscriptionState = status.state
                    analyticsController.setUserProperties(SubscriptionParamsMapper.toParams(subscriptionState))
                    // subscribed: NotSubscribed gives "No", Subscribed gives "Yes", and any other
                    // state, such as SubscriptionExpired, gives "Expired".
                    val subscribed = when {
                        subscriptionState == SubscriptionState.NotSubscribed -> "No"
                        subscriptionState is SubscriptionState.Subscribed -> "Yes"
                        else -> "Expired"
                    }
                    // An expired subscription keeps reporting "Expired" only when its purchases pass the check
                    val subscribedWeb = when {
                        subscriptionState == SubscriptionState.NotSubscribed -> "No"
                        // A Subscribed state counts as "Yes" on the web value only if
                        // ActivePurchaseChecker finds an active subscription among its purchases.
                        // Otherwise the next case gives "No", so subscribed can be "Yes" while
                        // subscribed_web is "No".
                        subscriptionState is SubscriptionState.Subscribed &&
                            ActivePurchaseChecker.hasActiveSubscription(subscriptionState.purchases) -> "Yes"
                        subscriptionState is SubscriptionState.Subscribed -> "No"
                        subscriptionState is SubscriptionState.SubscriptionExpired &&
                            ActivePurchaseChecker.hasActiveSubscription(
                                subscriptionState.purchases
                            ) -> "Expired"
                        // Expired states without an active purchase give "No", and the final else
                        // covers any remaining state.
                        subscriptionState is SubscriptionState.SubscriptionExpired -> "No"
                        else -> "Expired"
                    }
                    // Both values go out in a single map, after the user properties above are set.
                    analytics.logEvent(
                        mapOf(
                            "subscribed" to subscribed,
                            "subscribed_web" to subscribedWeb
                        )
                    )
                }
            }
            .map { FlowTopicAction.FlowTopicDefault }
    }
}
