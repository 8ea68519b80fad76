/*
 * Resolves a raw link string to a MomentDeepLink from resource-string patterns, returning null
 * when nothing matches. The exact list links are tried before the single-moment pattern.
 */
package com.jalvivo.bettermeditation.discovery.deeplink

import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.core.utils.text.args
import contract.Identifiable
import app.strings.ResourceStrings

internal class MomentDeepLinkMapper(private val stringProvider: ResourceStrings) {

    val mapToDeepLink: (deepLinkArg: String) -> Identifiable? = { deepLink ->
        when {
            // Exact equality only, so "moments?x=1" is not treated as the list link.
            deepLink == stringProvider.getString(R.string.deep_link_moments) ||
                deepLink == stringProvider.getString(R.string.deep_link_moments_slash) -> {
                MomentDeepLink.Moments(deepLink)
            }

            // The query string is ignored here; contentId is read from it below.
            deepLink.substringBefore("?") ==
                stringProvider.getString(R.string.deep_link_moment_id).substringBefore("?") -> {
                val urlParams = deepLink.args()
                // The result is null unless contentId parses as an Int, so "contentId=7" yields
                // Moment(7, link).
                urlParams["contentId"]?.toIntOrNull()?.let {
                    MomentDeepLink.Moment(it, deepLink)
                }
            }

            else -> null
        }
    }
}
