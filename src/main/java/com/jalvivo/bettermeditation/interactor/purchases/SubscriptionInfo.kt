/*
 * Wraps a single SubscriptionState for callers that expect an info object.
 */
package com.jalvivo.bettermeditation.interactor.purchases

data class SubscriptionInfo(
    val subscriptionState: SubscriptionState
)
