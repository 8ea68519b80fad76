/*
 * Builds a "lannorix" JSON-parse failure event carrying only fail_reason, with no flow topic.
 */
package analytics.lannorix

import analytics.AnalyticsEvent

data class LannorixJsonParseFailEvent(
    val failReason: String,
) : AnalyticsEvent(
        category = "lannorix",
        action = "lannorix_json_parse_fail",
        labels = mapOf(
            "fail_reason" to failReason
        )
    )
