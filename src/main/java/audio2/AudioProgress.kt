/*
 * Holds a playback position and how far buffering has reached, both starting at 0.
 */
package audio2

data class AudioProgress(
    val currentPosition: Long = 0L,
    val bufferedPosition: Long = 0L,
)
