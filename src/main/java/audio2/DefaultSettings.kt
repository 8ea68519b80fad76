/*
 * Holds a default timer split into hours and minutes, initially zero hours and ten minutes.
 */
package audio2

data class DefaultSettings(
    val timerHours: Int = 0,
    val timerMinutes: Int = 10,
)
