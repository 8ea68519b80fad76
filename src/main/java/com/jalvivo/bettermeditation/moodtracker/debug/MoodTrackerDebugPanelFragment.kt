/*
 * Hosts the mood tracker debug screen in a fragment by returning a ComposeView whose content is
 * the shared panel lambda.
 */
package com.jalvivo.bettermeditation.moodtracker.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

class MoodTrackerDebugPanelFragment : MoodTrackerDebugPanelBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view lifecycle rather than the fragment's, so it is
            // disposed when the view is destroyed and rebuilt on the next onCreateView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent(ComposableSingletons.MoodTrackerDebugPanelFragmentKt.panelContent)
        }
    }
}
