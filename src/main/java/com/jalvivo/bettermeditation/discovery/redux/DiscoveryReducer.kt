/*
 * Folds discovery actions into DiscoveryState. ScreenOpened records a deep-link preselection and
 * CoursesRefresh clears it, while the update actions replace loaded content or network state.
 * Every other action returns the state unchanged.
 */
package com.jalvivo.bettermeditation.discovery.redux

import app.redux.action.CourseAction as DiscoveryAction
import com.jalvivo.bettermeditation.domain.core.utils.text.args
import com.jalvivo.bettermeditation.redux.core.state.DiscoveryState

object DiscoveryReducer : (DiscoveryState, DiscoveryAction) -> DiscoveryState {

    override fun invoke(state: DiscoveryState, action: DiscoveryAction): DiscoveryState {
        return when (action) {
            is DiscoveryAction.ScreenOpened -> {
                // -1 when the deep link is missing or has no numeric contentId
                val contentId = action.deepLink
                    ?.let { it.args()["contentId"] }
                    ?.toIntOrNull()
                    ?: -1

                // The raw link is stored even when parsing fails. For example, a contentId value
                // of "abc" fails toIntOrNull, so -1 is stored next to the link.
                state.copy(
                    preselectedContentId = contentId,
                    preselectedDeeplink = action.deepLink
                )
            }
            is DiscoveryAction.JourneysUpdated -> state.copy(journeysContent = action.data)
            is DiscoveryAction.MomentsUpdated -> state.copy(momentsContent = action.data)
            is DiscoveryAction.CoursesRefresh -> state.copy(
                preselectedContentId = null,
                preselectedDeeplink = null
            )
            is DiscoveryAction.UpdateNetworkState -> state.copy(networkState = action.networkState)

            else -> state
        }
    }
}
