/*
 * Analytics event for a noise toggle change on the sounds list, labelled with the noise name.
 */
package analytics.event

import analytics.AnalyticsEvent

data class ChangeNoiseToggleTapEvent(
    val noiseName: String
) : AnalyticsEvent(
    category = "sounds",
    action = "change_noise_toggle_tap",
    labels = mapOf(
        Pair("screen_name", "sounds_list"),
        Pair("noise_name", noiseName)
    )
)
