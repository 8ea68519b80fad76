/*
 * Analytics event for a noise turn tap on the sounds list, labelled only with its result string.
 */
package analytics.event

import analytics.AnalyticsEvent

data class NoiseTurnTapEvent(
    val result: String
) : AnalyticsEvent(
    category = "sounds",
    action = "noise_turn_tap",
    labels = mapOf(
        Pair("screen_name", "sounds_list"),
        Pair("result", result)
    )
)
