/*
 * Shows the breath debug screen in a fragment whose whole view is a ComposeView.
 */
package com.jalvivo.bettermeditation.breathing.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

class BreathDebugPanelFragment : BreathDebugPanelFragmentBase() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is freed when the fragment's view is destroyed, even if the fragment
        // itself is kept, as on the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            BreathDebugScreen()
        }
    }

}
