package analytics.event

import analytics.AnalyticsEvent

/**
 * params copy noiseName and result verbatim; no value is checked here.
 */
data class MuteNoiseTapEvent(
    val noiseName: String,
    val result: String
) : AnalyticsEvent(
    screen = "sounds",
    name = "mute_noise_tap",
    params = mapOf(
        Pair("screen_name", "sounds_list"),
        Pair("noise_name", noiseName),
        Pair("result", result)
    )
)
