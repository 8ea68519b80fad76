/*
 * Separates in-app items from subscriptions; SkuDetailsCatalog assigns SUBSCRIPTION to every
 * entry.
 */
package com.jalvivo.bettermeditation.billing.model

enum class SkuType {
    INAPP, SUBSCRIPTION
}
