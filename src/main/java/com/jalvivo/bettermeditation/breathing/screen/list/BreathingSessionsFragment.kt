/*
 * Hosts the breathing sessions list in Compose, collecting the view model's UI state and passing
 * scroll-to-top completion back to it. View creation starts the flow by dispatching Init to the
 * state machine.
 */
package com.jalvivo.bettermeditation.breathing.screen.list

import app.redux.action.BreathingAction
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels

class BreathingSessionsFragment : BreathingSessionsFragmentBase() {

    private val viewModel by viewModels<BreathingSessionsViewModel>()

    @Composable
    override fun provideContent(): @Composable () -> Unit = {
        BreathingSessionsScreen(
            state = viewModel.uiState.collectAsState(),
            onScrolledToTop = viewModel::onScrolledToTop
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs on every view creation, so a recreated view dispatches Init again.
        viewModel.stateMachine.dispatch(BreathingAction.Init)
    }
}
