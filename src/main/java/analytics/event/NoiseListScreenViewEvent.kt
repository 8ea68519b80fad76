/*
 * Singleton analytics event for a view of the sounds list screen, taking no parameters.
 */
package analytics.event

import analytics.AnalyticsEvent

object NoiseListScreenViewEvent : AnalyticsEvent(
    category = "sounds",
    action = "noise_list_screen_view",
    labels = mapOf(
        Pair("screen_name", "sounds_list"),
    )
)
