/*
 * Hosts the episode screen as Compose content inside a fragment and ties the composition's
 * lifetime to the fragment's view lifecycle.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels

class SyvoTiaEpisodeFragment : SyvoTiaEpisodeBaseFragment() {

    private val viewModel: SyvoTiaEpisodeViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view lifecycle is destroyed, not the fragment itself,
        // so a recreated view gets a fresh composition.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        setContent { EpisodeScreen() }
    }

}
