/*
 * Shows the discovery screen in Compose and reports back to its view model: the content observes
 * viewState and forwards scroll-to-top events, while view creation dispatches a screen-opened
 * action built from the fragment arguments.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

import app.redux.action.CourseAction
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels

class DiscoveryFragment : BaseDiscoveryFragment() {

    private val viewModel: DiscoveryViewModel by viewModels()

    @Composable
    override fun provideContent(): @Composable () -> Unit = {
        val viewState = viewModel.viewState.collectAsState()
        DiscoveryScreen(
            state = viewState,
            onScrolledToTop = viewModel::onScrolledToTop
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.stateMachine.dispatch(
            CourseAction.ScreenOpened(
                arguments.deepLinkFrom()
            )
        )
        // Arguments are consumed once they have been dispatched
        arguments?.clear()
    }
}
