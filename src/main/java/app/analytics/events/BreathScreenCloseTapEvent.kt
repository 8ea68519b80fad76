/*
 * Builds the "home" event breath_screen_close_tap, labelled with screen_name breath plus the given
 * emotion and result.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class BreathScreenCloseTapEvent(
    val emotion: String,
    val result: String,
) : AnalyticsEvent(category = "home", action = "breath_screen_close_tap", labels = mapOf("screen_name" to "breath", "emotion" to emotion, "result" to result))
