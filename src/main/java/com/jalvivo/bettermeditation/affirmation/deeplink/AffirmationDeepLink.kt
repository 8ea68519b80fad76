/*
 * Wraps a deep-link URL string; clear() returns it unchanged for navigation.
 */
package com.jalvivo.bettermeditation.affirmation.deeplink

import contract.Identifiable

data class AffirmationDeepLink(val url: String) : Identifiable {
    override fun clear(): String = url
}
