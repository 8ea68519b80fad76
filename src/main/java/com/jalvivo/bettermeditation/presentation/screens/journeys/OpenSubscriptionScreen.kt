/*
 * A function object that navigates a given NavController to the subscription screen. The source is
 * captured at construction, so every call on one instance reports the same source.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.ActionShowSubscription
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource

class OpenSubscriptionScreen(public val subscriptionSource: SubscriptionSource) :
    (NavController) -> Unit {
    override fun invoke(controller: NavController) {
        controller.navigate(
            ActionShowSubscription(
                subscriptionSource = subscriptionSource
            )
        )
    }
}
