/*
 * Returns true when any purchase has details whose hasNoIds() is true; null details or an empty
 * list give false.
 */
package com.jalvivo.bettermeditation.presentation.screens.subscription

import com.jalvivo.bettermeditation.interactor.purchases.Purchase2

object ActivePurchaseChecker {

    @JvmStatic
    fun hasActiveSubscription(subscriptions: List<Purchase2>): Boolean =
        subscriptions.any { it.getDetails()?.hasNoIds() == true }
}
