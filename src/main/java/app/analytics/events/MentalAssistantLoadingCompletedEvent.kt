/*
 * Singleton event for completion of the mental-assistant loader, reported with screen_name
 * assistant_loader.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object MentalAssistantLoadingCompletedEvent : AnalyticsEvent(
    "home",
    "mental_assistant_loading_completed",
    mapOf(
        "screen_name" to "assistant_loader",
    ),
)
