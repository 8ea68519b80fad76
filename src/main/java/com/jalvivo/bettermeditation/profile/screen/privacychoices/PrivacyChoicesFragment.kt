/*
 * Hosts the privacy choices screen as Compose content inside a fragment. Each time the view is
 * built, it dispatches a player reset and then renders the view model's state.
 */
package com.jalvivo.bettermeditation.profile.screen.privacychoices

import app.redux.action.PlayerCommand
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels

class PrivacyChoicesFragment : PrivacyChoicesBaseFragment() {

    /**
     * Scoped to this fragment, so the view model outlives view re-creation.
     */
    private val viewModel: PrivacyChoicesViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition with the view lifecycle rather than on window detach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        // Runs on every view creation, including a return from the back stack.
        viewModel.actionDispatcher.dispatch(PlayerCommand.ResetCommand)
        setContent {
            PrivacyChoicesScreen(viewModel.viewState.collectAsState())
        }
    }
}
