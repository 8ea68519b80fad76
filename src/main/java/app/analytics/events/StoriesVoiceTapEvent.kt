/*
 * Singleton event for a stories voice tap, with fixed screen_name home_screen and no other
 * parameters.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object StoriesVoiceTapEvent : AnalyticsEvent(
    "home",
    "stories_olena_kravets_voice_tap",
    mapOf(
        "screen_name" to "home_screen",
    )
)
