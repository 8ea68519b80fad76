/*
 * Wraps a matched sleep deep-link URL; clear() returns that URL unchanged.
 */
package com.jalvivo.bettermeditation.sleep.deeplink

import contract.Identifiable

data class SleepDeepLink(
    val url: String
) : Identifiable {
    override fun clear(): String = url
}
