package events

/**
 * One sleep classification that Play services' sleep API reported: when (ms), how sure it is
 * that the user sleeps, and the device's motion and light readings.
 */
data class SleepClassifyEvent(
    val timestampMillis: Long,
    val confidence: Int,
    val motion: Int,
    val light: Int
)
