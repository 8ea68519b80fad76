package com.jalvivo.bettermeditation.sleep.screen

import android.view.View
import com.jalvivo.bettermeditation.R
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
        0 -> fragment.openInfo(InfoDestination.HOW_TO_PLACE)
        1, 6 -> fragment.openInfo(InfoDestination.WHAT_IS_SLEEP_SCORE)
        2 -> fragment.openLink(R.string.deep_link_tracker_enable)
        3 -> fragment.goBack()
        4 -> fragment.openInfo(InfoDestination.RECOMMENDATIONS)
        else -> fragment.openLink(R.string.deep_link_sleep_tracker_mood)
    }
}
