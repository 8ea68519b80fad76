/*
 * Wraps a sounds deep-link URL as an Identifiable whose clear() returns that URL unchanged.
 */
package com.jalvivo.bettermeditation.presentation.screens.sounds.deeplink

import contract.Identifiable

data class SoundsDeepLink(
    val url: String
) : Identifiable {

    override fun clear(): String {
        return url
    }
}
