/*
 * Turns a raw deep-link string into a JourneyDeepLink, or null when it is not a journey link. The
 * link is matched against resource strings read on every call, first the list links, then the
 * single-journey pattern.
 */
package com.jalvivo.bettermeditation.discovery.deeplink

import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.core.utils.text.args
import contract.Identifiable
import app.strings.ResourceStrings

internal class JourneyDeepLinkMapper(private val stringProvider: ResourceStrings) {

    val mapToDeepLink: (deepLinkArg: String) -> Identifiable? = { deepLink ->
        when {
            // The list link matches only as an exact full string, with or without the
            // trailing-slash variant, so any query string makes this branch fail.
            deepLink == stringProvider.getString(R.string.deep_link_journeys) ||
                deepLink == stringProvider.getString(R.string.deep_link_journeys_slash) -> {
                JourneyDeepLink.Journeys(deepLink)
            }

            // Only the part before "?" is compared, so any query parameters still match the
            // single-journey pattern.
            deepLink.substringBefore("?") ==
                stringProvider.getString(R.string.deep_link_journey_id).substringBefore("?") -> {
                val urlParams = deepLink.args()
                // A missing or non-integer contentId gives null: "?contentId=12" becomes
                // Journey(12, link), while "?contentId=abc" is dropped.
                urlParams["contentId"]?.toIntOrNull()?.let {
                    JourneyDeepLink.Journey(it, deepLink)
                }
            }

            else -> null
        }
    }
}
