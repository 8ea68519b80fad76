/*
 * Holds one sleep audio row's display data, playback and buffer progress, lock, play and selection
 * flags, and its click action.
 */
package sleep2

import app.props.PropsAction

data class SleepAudioProps(
    val id: Int,
    val locked: Boolean,
    val imageUrl: String,
    val author: String?,
    val title: String,
    val description: String,
    val currentProgress: Float,
    val bufferProgress: Float,
    val remainingTime: String,
    val isPlaying: Boolean,
    val isSelected: Boolean,
    val onClick: PropsAction<() -> Unit>
)
