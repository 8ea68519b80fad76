/*
 * Builds the "home" event breath_start_tap, labelled with screen_name breath and the given
 * emotion.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class BreathStartTapEvent(
    val emotion: String,
) : AnalyticsEvent(category = "home", action = "breath_start_tap", labels = mapOf("screen_name" to "breath", "emotion" to emotion))
