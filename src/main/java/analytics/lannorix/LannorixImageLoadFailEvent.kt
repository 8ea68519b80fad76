/*
 * Builds a "lannorix" image-load failure event labelled with flow topic, course title and image
 * id.
 */
package analytics.lannorix

import analytics.AnalyticsEvent

/**
 * Sends no screen_name or course version.
 */
data class LannorixImageLoadFailEvent(
    val flowTopic: String,
    val courseTitle: String,
    val imageId: String,
) : AnalyticsEvent(
        category = "lannorix",
        action = "lannorix_image_load_fail",
        labels = mapOf(
            "flow_topic" to flowTopic,
            "course_title" to courseTitle,
            "image_id" to imageId
        )
    )
