package analytics.events

import analytics.AnalyticsEvent
import androidx.compose.animation.core.q0_2

class UnexpectedCaseEvent : AnalyticsEvent(
    "app_error",
    "unexpected_case",
    q0_2.c("error_type", "start_navigation_broken")
) {
    /**
     * Parameters never change, so one shared instance is reused.
     */
    companion object {
        @JvmField
        val instance = UnexpectedCaseEvent()
    }
}
