/*
 * Defines a timer that is either running, holding end, countdown and duration values, or finished.
 */
package audio2

sealed class TimerState {
    data class Running(
        val endTimeMillis: Long,
        val countdownTimeMillis: Long,
        val durationMillis: Long,
    ) : TimerState()

    object Finished : TimerState()
}
