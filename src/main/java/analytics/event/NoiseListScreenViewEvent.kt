package analytics.event

import analytics.AnalyticsEvent

/**
 * Object: one shared instance, since this event carries no varying params.
 */
object NoiseListScreenViewEvent : AnalyticsEvent(
    screen = "sounds",
    name = "noise_list_screen_view",
    params = mapOf(
        Pair("screen_name", "sounds_list"),
    )
)
