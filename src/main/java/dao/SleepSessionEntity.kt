package dao

import com.jalvivo.bettermeditation.sleep.model.UserMood

/**
 * One night the tracker recorded (a successful sleep segment's start and end, in ms), with the
 * mood and note that the user gave it; the start is its key.
 */
data class SleepSessionEntity(
    val startTime: Long,
    val endTime: Long,
    val mood: UserMood? = null,
    val note: String? = null
)
