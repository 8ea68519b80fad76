/*
 * Either None, meaning no override, or Wrapped carrying a SubscriptionState.
 */
package com.jalvivo.bettermeditation.repository.purchases

import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState

sealed class SubscriptionWrapper {
    object None : SubscriptionWrapper()
    data class Wrapped(val state: SubscriptionState) : SubscriptionWrapper()
}
