/*
 * Checks that the destination listener reports a navigation change to the store only once the
 * destination sits in a graph. It reports the change as one action built from the destination's
 * id, its parent graph's id and the deep link carried in the arguments.
 */
package com.jalvivo.bettermeditation.presentation.common.navigation

import action.ActionStreams
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavigatorProvider
import org.robolectric.RuntimeEnvironment
import app.redux.action.DeepLinkAction
import org.junit.Test
import org.junit.runner.RunWith

import org.mockito.Mockito.mock
import org.mockito.Mockito.verifyNoInteractions
import org.mockito.Mockito.verify
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DestinationChangeListenerTest {

    @Test
    fun `dispatches the destination with its graph and deep link, and nothing without a graph`() {
        val store = mock(ActionStreams::class.java)
        val listener = DestinationChangeListener(store)
        val controller = NavController(RuntimeEnvironment.getApplication())
        val graph = NavGraph(NavGraphNavigator(NavigatorProvider())).apply { id = 1 }
        val destination = NavDestination("test").apply { id = 2 }
        // The deep link travels as a VIEW Intent under NavController's deep-link key, and the
        // expected action carries that Intent's URI as a string.
        val args = Bundle().apply {
            putParcelable(
                NavController.KEY_DEEP_LINK_INTENT,
                Intent(Intent.ACTION_VIEW, Uri.parse("bttr-meditation://sleep"))
            )
        }

        // The destination has no parent graph yet, so the store must see no call at all.
        listener.onDestinationChanged(controller, destination, args)
        verifyNoInteractions(store)

        graph.addDestination(destination)
        listener.onDestinationChanged(controller, destination, args)
        // Expected fields: destination id 2, parent graph id 1 and the link's text.
        verify(store).dispatch(DeepLinkAction.NewDestinationAction(2, 1, "bttr-meditation://sleep"))
    }
}
