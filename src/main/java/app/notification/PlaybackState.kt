/*
 * Models the player notification's playback as running or paused, each carrying nullable audio
 * data, or as idle, which has none.
 */
package app.notification

import audio2.AudioData

/**
 * The audio data is open so each data subclass overrides it, and equality compares only that
 * value.
 */
sealed class PlaybackState(open val audioSourceData: AudioData?) {

    data class Running(
        override val audioSourceData: AudioData?,
    ) : PlaybackState(audioSourceData) {
        override fun toString(): String {
            return "PlaybackRunning(audioSourceData=$audioSourceData)"
        }
    }

    data class Paused(
        override val audioSourceData: AudioData?,
    ) : PlaybackState(audioSourceData) {
        override fun toString(): String {
            return "PlaybackPaused(audioSourceData=$audioSourceData)"
        }
    }

    /**
     * A singleton, so every idle state is the same instance and always reports null audio data.
     */
    object Idle : PlaybackState(audioSourceData = null)
}
