/*
 * Defines a fixed analytics event reporting broken start navigation, shared through one static
 * instance.
 */
package analytics.events

import analytics.AnalyticsEvent
import java.util.Collections

class UnexpectedCaseEvent : AnalyticsEvent(
    "app_error",
    "unexpected_case",
    Collections.singletonMap("error_type", "start_navigation_broken")
) {
    companion object {
        @JvmField
        val instance = UnexpectedCaseEvent()
    }
}
