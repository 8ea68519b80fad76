/*
 * Builds a "shortcut" analytics event for a failed shortcut request, labelled with the screen name
 * and the reason under fixed snake_case keys.
 */
package app.analytics.shortcut

import events.AnalyticsEvent

data class ShortcutRequestFailedEvent(
    val screenName: String,
    val reason: String
) : AnalyticsEvent(
    category = "shortcut",
    action = "shortcut_request_failed",
    labels = mapOf(
        KEY_SCREEN_NAME to screenName,
        KEY_REASON to reason
    )
) {

    private companion object {
        private const val KEY_SCREEN_NAME = "screen_name"
        private const val KEY_REASON = "reason"
    }
}
