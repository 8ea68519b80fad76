/*
 * Turns a URL into a SoundsDeepLink only when it exactly equals one of two deep-link string
 * resources; any other string yields null.
 */
package com.jalvivo.bettermeditation.presentation.screens.sounds.deeplink

import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.R
import contract.Identifiable

class SoundsDeepLinkMapper(
    val stringProvider: ResourceStrings
) {

    val mapToDeepLink: (String) -> Identifiable? = { url ->
        when (url) {
            stringProvider.getString(R.string.deep_link_sounds), stringProvider.getString(R.string.deep_link_sounds_slash) -> {
                SoundsDeepLink(url)
            }
            else -> null
        }
    }


}
