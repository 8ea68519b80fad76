package duration

import kotlin.math.roundToLong

/**
 * A content duration in seconds, as the server sends it (599.6), rounded to whole seconds (600).
 */
fun mapToRoundedTime(durationSeconds: Double): Long = durationSeconds.roundToLong()
