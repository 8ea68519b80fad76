/*
 * Singleton event for a view of the mental-assistant loading screen, with screen_name
 * assistant_loader.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object MentalAssistantLoadingScreenViewEvent : AnalyticsEvent(
    "home",
    "mental_assistant_loading_screen_view",
    mapOf(
        "screen_name" to "assistant_loader",
    ),
)
