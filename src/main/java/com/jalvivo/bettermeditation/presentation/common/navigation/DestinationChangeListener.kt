package com.jalvivo.bettermeditation.presentation.common.navigation

import android.os.Bundle
import androidx.compose.ui.text.style.f_2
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
        // Destinations without a parent graph dispatch nothing, because graphId comes from the
        // parent.
        destination.parent?.let { parent ->
            val args = arguments?.let { f_2.a(it) }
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
