package analytics.events3

import analytics.AnalyticsEvent

/**
 * Paired with HapticTurnOnTapEvent; only the event name differs.
 */
data class HapticTurnOffTapEvent(
    val emotion: String
) : AnalyticsEvent(
    category = "breath_demo",
    event = "haptic_turn_off_tap",
    payload = mapOf(
        "screen_name" to "breath",
        "emotion" to emotion
    ))
