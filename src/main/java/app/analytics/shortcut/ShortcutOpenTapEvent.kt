package app.analytics.shortcut

import events.AnalyticsEvent

/**
 * Logged under the shortcut screen with the destination as its only parameter.
 */
data class ShortcutOpenTapEvent(val destination: String) : AnalyticsEvent(
    screen = "shortcut",
    eventName = "shortcut_open_tap",
    params = mapOf(KEY_DESTINATION to destination)
) {

    private companion object {
        private const val KEY_DESTINATION = "destination"
    }
}
