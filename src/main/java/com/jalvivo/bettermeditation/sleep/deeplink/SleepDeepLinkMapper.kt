package com.jalvivo.bettermeditation.sleep.deeplink

import com.jalvivo.bettermeditation.R
import navigation.DeepLinkScreen
import app.strings.ResourceStrings

internal class SleepDeepLinkMapper(
    private val stringProvider: ResourceStrings
) {

    /**
     * Matches only the two exact configured strings, with and without a trailing slash. Any other
     * url maps to null so that other mappers can claim it.
     */
    val mapToDeepLink: (String) -> DeepLinkScreen? = { url ->
        when (url) {
            stringProvider[R.string.deep_link_sleep],
            stringProvider[R.string.deep_link_sleep_slash] -> SleepDeepLink(url)
            else -> null
        }
    }
}
