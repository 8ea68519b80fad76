package app.model.input

import com.jalvivo.bettermeditation.database.entities.selfhelp.TodayItemEntityStatus
import com.jalvivo.bettermeditation.database.entities.selfhelp.TodayItemEntityType

/**
 * color and duration are plain strings passed through unparsed; completed and status are separate
 * fields not kept in step here.
 */
data class TodayContentEntity(
    val status: TodayItemEntityStatus,

    val type: TodayItemEntityType,
    val dayId: Int,
    val completed: Boolean,

    val contentId: Int,

    val name: String,
    val description: String,
    val color: String,
    val previewImageUrl: String,
    val duration: String,
    val paid: Boolean,
    val finishedSubContentCount: Int
)
