/*
 * Analytics event for a mute tap on a sounds-list noise, carrying the noise name and a result
 * string passed in by the caller.
 */
package analytics.event

import analytics.AnalyticsEvent

data class MuteNoiseTapEvent(
    val noiseName: String,
    val result: String
) : AnalyticsEvent(
    category = "sounds",
    action = "mute_noise_tap",
    labels = mapOf(
        Pair("screen_name", "sounds_list"),
        Pair("noise_name", noiseName),
        Pair("result", result)
    )
)
