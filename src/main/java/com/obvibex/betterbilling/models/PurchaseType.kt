package com.obvibex.betterbilling.models

/**
 * The two kinds of Play products: one-time (in-app) products and subscriptions.
 */
enum class PurchaseType {
    IAP,
    SUBSCRIPTION
}
