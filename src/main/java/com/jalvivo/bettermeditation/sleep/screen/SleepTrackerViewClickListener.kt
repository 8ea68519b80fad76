package com.jalvivo.bettermeditation.sleep.screen

import android.view.View
import com.jalvivo.bettermeditation.R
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
        2 -> fragment.openLink(R.string.deep_link_tracker_enable)
        3 -> fragment.openInfo(InfoDestination.HOW_TO_PLACE)
        4 -> fragment.goBack()
        5 -> fragment.openInfo(InfoDestination.RECOMMENDATIONS)
        6 -> fragment.openLink(R.string.deep_link_sleep_tracker_mood)
        else -> fragment.openInfo(InfoDestination.WHAT_IS_SLEEP_SCORE)
    }
}
