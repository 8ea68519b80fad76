/*
 * Deep-link targets for the journeys list or a single journey. Each keeps its source URL, and
 * clear() returns that URL unchanged.
 */
package com.jalvivo.bettermeditation.discovery.deeplink

import contract.Identifiable

internal sealed interface JourneyDeepLink : Identifiable {
    val url: String

    override fun clear(): String = url

    /**
     * contentId is the parsed numeric journey id; url is the full original link.
     */
    data class Journey(val contentId: Int, override val url: String) : JourneyDeepLink

    data class Journeys(override val url: String) : JourneyDeepLink
}
