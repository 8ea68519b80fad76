/*
 * Recognizes the sleep deep link: mapToDeepLink compares a URL with two resource strings and wraps
 * an exact match in SleepDeepLink, otherwise returns null.
 */
package com.jalvivo.bettermeditation.sleep.deeplink

import com.jalvivo.bettermeditation.R
import contract.Identifiable
import app.strings.ResourceStrings

internal class SleepDeepLinkMapper(
    private val stringProvider: ResourceStrings
) {

    val mapToDeepLink: (String) -> Identifiable? = { url ->
        when (url) {
            // Both strings are read from resources again on every call.
            stringProvider.getString(R.string.deep_link_sleep),
            stringProvider.getString(R.string.deep_link_sleep_slash) -> SleepDeepLink(url)
            else -> null
        }
    }
}
