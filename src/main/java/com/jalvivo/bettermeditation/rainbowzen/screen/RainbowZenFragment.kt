/*
 * Hosts the Rainbow Zen Compose screen in a fragment by returning a ComposeView as the fragment's
 * view.
 */
package com.jalvivo.bettermeditation.rainbowzen.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

class RainbowZenFragment : BaseBindingDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Ties disposal of the composition to the fragment's view lifecycle, so it is
                // released when that view is destroyed rather than when the view is detached from
                // its window.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
                RainbowZenScreen()
            }
        }
    }
}
