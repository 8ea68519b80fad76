/*
 * Maps each PlanTime value to a fixed text label through a companion function, so callers need no
 * MoodTrackerAnalytics instance.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.domain.core.utils.time.PlanTime

class MoodTrackerAnalytics(val analytics: Analytics) {

    companion object {
        fun planTimeName(time: PlanTime): String =
            when (time) {
                PlanTime.MORNING -> "morning"
                PlanTime.EVENING -> "evening"
                PlanTime.DAY -> "day"
                PlanTime.NONE -> "What’s New"
            }
    }
}
