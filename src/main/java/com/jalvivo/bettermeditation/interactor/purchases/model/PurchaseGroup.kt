/*
 * Enumerates the six purchase group values, one of them being NONE.
 */
package com.jalvivo.bettermeditation.interactor.purchases.model

enum class PurchaseGroup {
    FULL,
    MAIN,
    ADDITIONAL,
    WEB_CONSUMABLE,
    PREMIUM_PACK,
    NONE
}
