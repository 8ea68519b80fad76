/*
 * Hosts the singles screen as a ComposeView. The view observes SinglesViewModel's state flow and
 * sends sort choices back through updateSortType. Once the view exists, the fragment dispatches an
 * action to the view model's state machine.
 */
package com.jalvivo.bettermeditation.discovery.screen.singles

import app.redux.action.CourseAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels

class SinglesFragment : BaseSinglesFragment() {

    private val viewModel: SinglesViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view lifecycle instead of the fragment's. When
        // the fragment returns from the back stack, its recreated view starts a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            SinglesScreen(
                viewModel.state.collectAsState(),
                viewModel::updateSortType
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs on every view creation, including recreation after returning from the back
        // stack, so the action can be dispatched more than once per fragment.
        viewModel.stateMachine.dispatch(CourseAction.SinglesScreenClosed)
    }
}
