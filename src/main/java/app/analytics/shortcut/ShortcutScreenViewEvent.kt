/*
 * Builds a "shortcut" analytics event for a screen view, with the screen name as its only label.
 */
package app.analytics.shortcut

import events.AnalyticsEvent

data class ShortcutScreenViewEvent(val screenName: String) : AnalyticsEvent(
    category = "shortcut",
    action = "shortcut_screen_view",
    labels = mapOf(KEY_SCREEN_NAME to screenName)
) {

    private companion object {
        private const val KEY_SCREEN_NAME = "screen_name"
    }
}
