package com.jalvivo.bettermeditation.sleep.screen

import android.view.View
import com.jalvivo.bettermeditation.redux.core.action.InfoDestination

/**
 * Taps of the tracker screen, by the index that the screen gives each view: how to track, the score (quality title,
 * time asleep), the tracker's action (the enable dialog), back, the recommendation, rating the night (the mood screen).
 */
internal class SleepTrackerClickListener(
    private val fragment: SleepTrackerFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) = when (index) {
        0 -> fragment.viewModel.navigator.openInfoScreen(InfoDestination.HOW_TO_PLACE)
        1, 6 -> fragment.viewModel.navigator.openInfoScreen(InfoDestination.WHAT_IS_SLEEP_SCORE)
        2 -> fragment.viewModel.navigator.openEnableSleepTrackerDialog()
        3 -> fragment.viewModel.navigator.goBack()
        4 -> fragment.viewModel.navigator.openInfoScreen(InfoDestination.RECOMMENDATIONS)
        else -> fragment.viewModel.navigator.openMoodScreen(false)
    }
}
