package rounding

import kotlin.math.roundToInt

/**
 * Turns a whole number of minutes held as a Float into an Int.
 */
object DurationRounder {
    fun round(minutes: Float): Int = minutes.roundToInt()
}
