/*
 * Shows the affirmation screen as a Compose view that is disposed with the fragment's view
 * lifecycle, and routes the screen's share, back and bitmap callbacks to the view model. Once the
 * view exists, it checks the activity's launch intent and tells the view model whether it arrived
 * through the affirmation deeplink. That intent data is cleared when the view is destroyed, so a
 * recreated view is not counted as a deeplink open again.
 */
package com.jalvivo.bettermeditation.affirmation.screens.affirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels

class AffirmationFragment : AffirmationFragmentBase() {
    private val viewModel: AffirmationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                AffirmationScreen(
                    state = viewModel.state.collectAsState(),
                    onShareClick = viewModel::onShareClicked,
                    onBackButtonClicked = viewModel::onBackButtonClicked,
                    onBitmapCaptured = viewModel::onBitmapCaptured
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the data here means a later onViewCreated sees no deeplink.
        requireActivity().intent.data = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no intent data the template yields the text "null", so the check below is false.
        val deeplink = "${requireActivity().intent.data}"
        viewModel.onScreenOpened(
            withAffirmationDeeplink = deeplink.contains("bttr-meditation")
        )
    }
}
