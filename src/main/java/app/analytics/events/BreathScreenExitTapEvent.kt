/*
 * Builds the "home" event breath_screen_exit_tap, labelled with screen_name breath and the given
 * emotion.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class BreathScreenExitTapEvent(
    val emotion: String,
) : AnalyticsEvent(category = "home", action = "breath_screen_exit_tap", labels = mapOf("screen_name" to "breath", "emotion" to emotion))
