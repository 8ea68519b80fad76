/*
 * Wraps a subscription deep link URL as an Identifiable, returning it unchanged from clear().
 */
package com.jalvivo.bettermeditation.presentation.purchase.deeplink

import contract.Identifiable

data class SubscriptionDeepLink(
    val url: String
) : Identifiable {
    override fun clear(): String = url
}
