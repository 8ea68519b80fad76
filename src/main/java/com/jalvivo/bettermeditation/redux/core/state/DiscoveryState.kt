/*
 * Discovery screen state: an optional preselected content id or deeplink, moments and journeys
 * content that start empty, and connectivity assumed connected.
 */
package com.jalvivo.bettermeditation.redux.core.state

import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState

data class DiscoveryState(
    val preselectedContentId: Int? = null,
    val preselectedDeeplink: String? = null,
    val momentsContent: PagesState = PagesState.Empty,
    val journeysContent: JourneysContent = JourneysContent.Empty,
    val networkState: ConnectivityState = ConnectivityState.Connected
)
