/*
 * Builds the home-category analytics event recorded when an article is viewed on the home screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent

/**
 * articleName and planTime go straight into the labels. If planTime is omitted, it is "morning".
 */
data class ArticleViewEvent(
    val articleName: String,
    val planTime: String = "morning",
) : AnalyticsEvent(
        category = "home",
        action = "article_view",
        labels =
            mapOf(
                // home_screen
                "screen_name" to "home_screen",
                "article_name" to articleName,
                "plan_time" to planTime,
            ),
    )
