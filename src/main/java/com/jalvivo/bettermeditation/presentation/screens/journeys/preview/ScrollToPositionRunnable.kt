/*
 * A Runnable, posted to the meditation list by showJourney, that smooth-scrolls the list to one
 * fixed item position.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.preview

import com.jalvivo.bettermeditation.databinding.JourneyPreviewFragmentBinding

internal class ScrollToPositionRunnable(
    private val binding: JourneyPreviewFragmentBinding,
    private val position: Int
) : Runnable {

    override fun run() {
        binding.meditationsListView.smoothScrollToPosition(position)
    }
}
