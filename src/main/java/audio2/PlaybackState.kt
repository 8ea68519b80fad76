/*
 * Defines the closed set of player states. Buffering records whether playback should start once
 * ready, and Error carries the failure.
 */
package audio2

sealed class PlaybackState {
    data class Buffering(
        val playWhenReady: Boolean,
    ) : PlaybackState()

    object Idle : PlaybackState()

    object Ended : PlaybackState()

    object Ready : PlaybackState()

    object Stopped : PlaybackState()

    data class Error(
        val throwable: Throwable,
    ) : PlaybackState()
}
