/*
 * Shows the sleep screen in a Compose view: view-model state feeds SleepScreen, and once the view
 * is created a screen-opened action carrying the navigation story id goes to the state machine.
 */
package com.jalvivo.bettermeditation.sleep.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.redux.action.SleepAction

class SleepFragment : Analytics2() {

    private val viewModel: SleepsViewModel by viewModels()
    private val navArgs: SleepFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        // Disposes the composition when the view lifecycle is destroyed, not when the fragment is.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        view.setContent {
            SleepScreen(viewModel.state.collectAsState(), viewModel::onScrolledToTop)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so a recreated view dispatches this action again.
        viewModel.stateMachine.dispatch(SleepAction.SleepScreenOpened(navArgs.storyId))
    }
}
