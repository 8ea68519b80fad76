/*
 * Immutable UI state for one sound item. It pairs the sound's media metadata with player state
 * such as selection, progress, volume, mute and formatted times.
 */
package sound

import audio2.PlaybackState

data class SoundViewModel(
    val id: Int,
    val locked: Boolean = false,
    val imageUrl: String,
    val audioUrl: String,
    val title: String,
    val description: String,
    val durationMillis: Long,
    val isSelected: Boolean = false,
    val playerStatus: PlaybackState = PlaybackState.Ended,
    val currentProgressMillis: Long = 0,
    val currentProgress: Int = 0,
    val bufferProgress: Int = 0,
    val remainingTime: String = "",
    val elapsedTime: String = "",
    val volume: Float = 1f,
    val isMuted: Boolean = false,
    val canShowPlayer: Boolean = false,
    val countdownTime: String = "",
    val author: String? = null,
) {

    companion object {
        /**
         * Placeholder instance with id and duration at zero, empty text fields, and every other
         * field at its default.
         */
        val EMPTY = SoundViewModel(
            id = 0,
            imageUrl = "",
            audioUrl = "",
            title = "",
            description = "",
            durationMillis = 0
        )
    }
}
