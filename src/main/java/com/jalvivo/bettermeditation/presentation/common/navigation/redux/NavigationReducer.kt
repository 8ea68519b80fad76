/*
 * Reduces deep-link actions into a new NavigationState by copying only the fields each action
 * touches; any other action returns the state unchanged.
 */
package com.jalvivo.bettermeditation.presentation.common.navigation.redux

import app.redux.action.DeepLinkAction
import com.jalvivo.bettermeditation.redux.core.state.NavigationState

class NavigationReducer : (NavigationState, DeepLinkAction) -> NavigationState {
    override fun invoke(state: NavigationState, action: DeepLinkAction): NavigationState =
        state.reduce(action)

    companion object {
        // NewDestinationAction leaves deeplink as it is, HandleDeepLink consumes it by setting it
        // to null, and DeepLinkReset sets isLaunched to true while DeepLinkClear sets it to false.
        fun NavigationState.reduce(action: DeepLinkAction): NavigationState = when (action) {
            is DeepLinkAction.NewDestinationAction -> copy(
                destinationId = action.destinationId,
                graphId = action.graphId
            )
            is DeepLinkAction.UpdateDeepLinkData -> copy(deeplink = action.deepLink)
            is DeepLinkAction.HandleDeepLink -> copy(deeplink = null)
            is DeepLinkAction.DeepLinkReset -> copy(isLaunched = true)
            is DeepLinkAction.DeepLinkClear -> copy(isLaunched = false)
            else -> this
        }
    }
}
