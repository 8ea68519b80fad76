/*
 * Maps an incoming link URL to a DeepLink. A URL containing the profile deep-link string yields
 * ProfileLinkMatch, and anything else yields null.
 */
package com.jalvivo.bettermeditation.utils.appsflyer

import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.R
import contract.DeepLink

class AppsFlyerDeepLinkMapper(private val stringProvider: ResourceStrings) {

    val mapToDeepLink: (String, Map<String, String>) -> DeepLink? = { url, params ->
        when {
            // This is a substring test, so the resource text matches anywhere in the URL,
            // including its query.
            url.contains(stringProvider.getString(R.string.deep_link_profile_external)) -> {
                DeepLinkResult.ProfileLinkMatch
            }

            else -> null
        }

    }
}
