package mood.model

import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption

/**
 * option and note are non-null even when skipped is true.
 */
data class MoodEntity(
    val id: Int,
    val timestamp: Long,
    val option: MoodOption,
    val note: String,
    val skipped: Boolean
)
