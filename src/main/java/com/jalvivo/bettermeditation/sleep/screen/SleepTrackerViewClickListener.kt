package com.jalvivo.bettermeditation.sleep.screen

import android.view.View
import com.jalvivo.bettermeditation.redux.core.action.InfoDestination

/**
 * The tracker screen's other taps, by the index that the screen gives each view: the score (woke up, score, in bed),
 * the tracker's action (the enable dialog), the no-data card (how to track), back, the second recommendation, the
 * rated night (the mood screen).
 */
internal class SleepTrackerViewClickListener(
    private val fragment: SleepTrackerFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) = when (index) {
        2 -> fragment.viewModel.navigator.openEnableSleepTrackerDialog()
        3 -> fragment.viewModel.navigator.openInfoScreen(InfoDestination.HOW_TO_PLACE)
        4 -> fragment.viewModel.navigator.goBack()
        5 -> fragment.viewModel.navigator.openInfoScreen(InfoDestination.RECOMMENDATIONS)
        6 -> fragment.viewModel.navigator.openMoodScreen(false)
        else -> fragment.viewModel.navigator.openInfoScreen(InfoDestination.WHAT_IS_SLEEP_SCORE)
    }
}
