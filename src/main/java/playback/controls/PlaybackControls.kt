/*
 * Contract for starting, pausing and stopping playback, and for asking whether it is playing.
 */
package playback.controls

interface PlaybackControls {
    fun play()
    fun pause()
    fun stop()
    fun isPlaying(): Boolean
}
