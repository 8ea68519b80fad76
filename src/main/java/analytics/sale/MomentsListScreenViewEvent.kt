package analytics.sale

import analytics.AnalyticsEvent

/**
 * A single shared object, since its parameters never vary between sends of this event.
 */
object MomentsListScreenViewEvent : AnalyticsEvent(
    eventGroup = "moments",
    eventName = "moments_list_screen_view",
    params = mapOf(
        "screen_name" to "moments_list"
    )
)
