/*
 * Describes one content entry. Only status, contentId, name and type must be given, and every
 * other field has a default: false flags, zero counts and a null flowTopic.
 */
package home

import app.topic.Topic
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemStatus
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType

/**
 * As a data class, two items are equal only when every field matches, including the optional ones
 * left at their defaults.
 */
data class TodayContentItem(
    val completed: Boolean = false,
    val status: TodayItemStatus,
    val contentId: Int,
    val name: String,
    val type: TodayItemType,
    val previewImageUrl: String = "",
    val description: String = "",
    val duration: Int = 0,
    val color: String = "",
    val paid: Boolean = false,
    val locked: Boolean = false,
    val isFeatured: Boolean = false,
    val episodesFinished: Int = 0,
    val version: Float = 0f,
    val finishedSubContentCount: Int = 0,
    val announcementUrl: String = "",
    val flowTopic: Topic? = null
)
