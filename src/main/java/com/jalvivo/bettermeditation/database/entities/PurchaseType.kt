/*
 * Pairs each purchase kind with a stored int index: 1 for a subscription, 2 for an in-app
 * purchase.
 */
package com.jalvivo.bettermeditation.database.entities

enum class PurchaseType(val typeIndex: Int) {
    SUBSCRIPTION(1),
    IAP(2) // in-app purchase
}
