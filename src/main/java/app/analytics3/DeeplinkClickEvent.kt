/*
 * Analytics event recording a deeplink click, with the link as its only parameter.
 */
package app.analytics3

import app.analytics.AnalyticsEvent

data class DeeplinkClickEvent(val link: String): AnalyticsEvent(
    category = "deeplink",
    action = "deeplink_click",
    mapOf("link" to link)
)
