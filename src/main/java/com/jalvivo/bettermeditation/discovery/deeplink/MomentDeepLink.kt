/*
 * Deep-link targets for the moments list or a single moment, each keeping its URL and returning it
 * from clear().
 */
package com.jalvivo.bettermeditation.discovery.deeplink

import contract.Identifiable

internal sealed interface MomentDeepLink : Identifiable {
    val url: String

    override fun clear(): String = url

    data class Moment(val contentId: Int, override val url: String) : MomentDeepLink

    data class Moments(override val url: String) : MomentDeepLink
}
