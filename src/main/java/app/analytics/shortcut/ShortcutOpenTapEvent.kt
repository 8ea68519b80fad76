/*
 * Builds a "shortcut" analytics event for tapping a shortcut open, with the destination as its
 * only label.
 */
package app.analytics.shortcut

import events.AnalyticsEvent

data class ShortcutOpenTapEvent(val destination: String) : AnalyticsEvent(
    category = "shortcut",
    action = "shortcut_open_tap",
    labels = mapOf(KEY_DESTINATION to destination)
) {

    private companion object {
        private const val KEY_DESTINATION = "destination"
    }
}
