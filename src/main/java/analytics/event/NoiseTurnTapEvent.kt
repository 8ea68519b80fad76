package analytics.event

import analytics.AnalyticsEvent

/**
 * screen field is sounds while the screen_name param says sounds_list.
 */
data class NoiseTurnTapEvent(
    val result: String
) : AnalyticsEvent(
    screen = "sounds",
    name = "noise_turn_tap",
    params = mapOf(
        Pair("screen_name", "sounds_list"),
        Pair("result", result)
    )
)
