/*
 * Maps the mood tracker state to the insights card. While fewer moods are logged than one chart
 * page holds, the card is locked: it shows partial progress, a title with the check-ins still
 * needed and a lock icon. Once a page can be filled, it shows full progress, fixed texts and a
 * quotes icon. Both cases send InsightsClicked on tap.
 */
package com.jalvivo.bettermeditation.moodtracker.mapper.insights

import app.redux.action.MoodActions
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.moodtracker.screen.MoodTrackerInsightsViewState
import com.jalvivo.bettermeditation.redux.core.state.MoodTrackerState
import app.strings.ResourceStrings

class MoodTrackerInsightsMapper(
    private val stringProvider: ResourceStrings
) {

    val mapToViewState = { state: MoodTrackerState ->
        with(state) {
            val defineMoodsList = state.moods.size
            // E.g. 3 moods at 7 per page: the card is locked, progress is 3/7 ≈ 0.43 and the title
            // is formatted with 4.
            if (defineMoodsList < state.moodTrackerChartState.chartItemPerPage.value) {
                MoodTrackerInsightsViewState(
                    progress = if (state.moods.isNotEmpty()) {
                        // The Float conversion matters, because integer division would give 0 for
                        // any count below a full page.
                        state.moods.size.toFloat() / state.moodTrackerChartState.chartItemPerPage.value
                    } else 0f,
                    title = stringProvider.getFormattedString(
                        R.string.mood_insights_check_ins_left,
                        state.moodTrackerChartState.chartItemPerPage.value - state.moods.size
                    ),
                    description = stringProvider.getString(
                        R.string.mood_insights_track_your_mood_a_bit_longer
                    ),
                    circularIcon = R.drawable.ic_lock_white,
                    onInsightsClick = MoodActions.InsightsClicked
                )
            } else
                MoodTrackerInsightsViewState(
                    progress = 1f,
                    title = stringProvider.getString(
                        R.string.mood_score_is_coming_soon
                    ),
                    description = stringProvider.getString(
                        R.string.mood_insights_we_will_notify_you
                    ),
                    circularIcon = R.drawable.ic_double_quotes,
                    onInsightsClick = MoodActions.InsightsClicked
                )
        }
    }
}
