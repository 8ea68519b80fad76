/*
 * Holds everything the discovery screen renders. Its defaults of empty lists, no scroll and a
 * connected network are what the screen shows before the first store state is mapped.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

import app.redux.action.CourseAction
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState

data class DiscoveryViewState(
    val programs: List<ProgramProps> = emptyList(),
    val mindFullMoments: List<MindFullMoments> = emptyList(),
    val microLearningItem: List<MicroLearningItem> = emptyList(),
    val scrollToTop: Boolean = false,
    val networkState: ConnectivityState = ConnectivityState.Connected,
    val onReloadClicked: CourseAction = CourseAction.MomentsScreenClosed,
)
