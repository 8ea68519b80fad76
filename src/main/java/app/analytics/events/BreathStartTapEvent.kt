package app.analytics.events

import analytics.AnalyticsEvent

/**
 * Sent with screen_name breath under the home category and keyed by emotion.
 */
data class BreathStartTapEvent(
    val emotion: String,
) : AnalyticsEvent(eventCategory = "home", eventName = "breath_start_tap", extraParams = mapOf("screen_name" to "breath", "emotion" to emotion))
