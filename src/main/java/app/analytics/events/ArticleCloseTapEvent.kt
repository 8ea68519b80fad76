/*
 * Builds the home-category analytics event recorded when an article is closed, labelled by article
 * name and plan time.
 */
package app.analytics.events

import analytics.AnalyticsEvent

/**
 * If planTime is omitted, the plan_time label is "morning". Two instances with equal articleName
 * and planTime compare equal.
 */
data class ArticleCloseTapEvent(
    val articleName: String,
    // morning
    val planTime: String = "morning",
) : AnalyticsEvent(
        category = "home",
        // article_close_tap
        action = "article_close_tap",
        labels =
            mapOf(
                // home_screen
                "screen_name" to "home_screen",
                // article_name
                "article_name" to articleName,
                "plan_time" to planTime,
            ),
    )
