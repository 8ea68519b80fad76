/*
 * Dispatches a NewDestinationAction to the action streams for each Navigation destination change
 * whose destination has a parent graph.
 */
package com.jalvivo.bettermeditation.presentation.common.navigation

import android.os.Bundle
import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import action.ActionStreams
import app.redux.action.DeepLinkAction

class DestinationChangeListener(
    private val stateMachine: ActionStreams
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // A destination with no parent, such as the root graph, dispatches nothing.
        destination.parent?.let { parent ->
            // The deep link that opened the destination, if any, as Navigation keeps it in the arguments.
            val args = arguments?.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)?.data?.toString()
            // deeplink is null when there are no arguments, no intent or no data;
            // NavigationReducer keeps only the two ids from this action.
            stateMachine.dispatch(
                DeepLinkAction.NewDestinationAction(
                    destinationId = destination.id,
                    graphId = parent.id,
                    deeplink = args
                )
            )
        }
    }
}
