/*
 * Merges an override wrapper with the stored subscription state. A Wrapped wrapper wins, except
 * when both sides are Subscribed, in which case their purchase lists are joined.
 */
package com.jalvivo.bettermeditation.repository.purchases

import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState

internal object CombinePurchaseStateWithWrapper :
    (SubscriptionWrapper, SubscriptionState) -> SubscriptionState {

    override fun invoke(
        wrapper: SubscriptionWrapper,
        repositoryState: SubscriptionState
    ): SubscriptionState =
        if (wrapper is SubscriptionWrapper.Wrapped) {
            val overriddenState = wrapper.state
            // both active: the overridden purchases are put before the stored ones
            if (overriddenState is SubscriptionState.Subscribed && repositoryState is SubscriptionState.Subscribed) {
                SubscriptionState.Subscribed(overriddenState.purchases + repositoryState.purchases)
            } else {
                // In any other case the override is returned as is, even when the stored state is
                // Subscribed.
                overriddenState
            }
        } else {
            repositoryState
        }

}
