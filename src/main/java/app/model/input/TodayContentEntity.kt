/*
 * Carries one today item's status, type, owning day id, completion flag, content id, display
 * texts, paid flag and finished sub-content count as flat fields.
 */
package app.model.input

import com.jalvivo.bettermeditation.database.entities.selfhelp.TodayItemEntityStatus
import com.jalvivo.bettermeditation.database.entities.selfhelp.TodayItemEntityType

/**
 * Each property is a public Java field with no getter, and duration and color are held as plain
 * strings.
 */
data class TodayContentEntity(
    @JvmField val status: TodayItemEntityStatus,

    @JvmField val type: TodayItemEntityType,
    @JvmField val dayId: Int,
    @JvmField val completed: Boolean,

    @JvmField val contentId: Int,

    @JvmField val name: String,
    @JvmField val description: String,
    @JvmField val color: String,
    @JvmField val previewImageUrl: String,
    @JvmField val duration: String,
    @JvmField val paid: Boolean,
    @JvmField val finishedSubContentCount: Int
)
