/*
 * Describes subscribed, expired and not-subscribed states; the first two carry Purchase2 lists.
 */
package com.jalvivo.bettermeditation.interactor.purchases

import com.jalvivo.bettermeditation.interactor.purchases.model.PurchaseGroup

sealed class SubscriptionState {

    data class Subscribed(val purchases: List<Purchase2>) : SubscriptionState() {

        /**
         * The default constructor holds one NoPurchase, so getFirstPurchase returns NoPurchase
         * instead of throwing.
         */
        constructor() : this(listOf(Purchase2.NoPurchase))

        fun getFirstPurchase(): Purchase2 {
            // first() throws NoSuchElementException on an empty list.
            return purchases.first()
        }

        // Flow topic of the first FULL or MAIN group purchase
        fun getFlowTopic(): String? {
            // NoPurchase details are null, so it never matches; the result is null when nothing
            // matches.
            return purchases.find {
                it.getDetails()?.group == PurchaseGroup.FULL ||
                        it.getDetails()?.group == PurchaseGroup.MAIN
            }?.getDetails()?.flowTopic
        }
    }

    data class SubscriptionExpired(
        val purchases: List<Purchase2>
    ) : SubscriptionState() {

        constructor() : this(emptyList())
    }

    object NotSubscribed : SubscriptionState()
}
