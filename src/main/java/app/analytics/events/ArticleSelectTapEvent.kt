/*
 * Builds the home-category analytics event recorded when an article is selected, labelled by
 * article name and plan time.
 */
package app.analytics.events

import analytics.AnalyticsEvent

/**
 * If planTime is omitted, the label is "morning", the same default the close event uses.
 * Data-class equality covers both parameters.
 */
data class ArticleSelectTapEvent(
    val articleName: String,
    // morning
    val planTime: String = "morning",
) : AnalyticsEvent(
        category = "home",
        // article_select_tap
        action = "article_select_tap",
        labels =
            mapOf(
                // home_screen
                "screen_name" to "home_screen",
                // article_name
                "article_name" to articleName,
                "plan_time" to planTime,
            ),
    )
