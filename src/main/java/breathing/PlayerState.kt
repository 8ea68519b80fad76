/*
 * Models the states of an AudioPlayer as a sealed hierarchy, each state carrying the loaded
 * AudioData, which only IdleState allows to be null. ActiveState groups playing, buffering and
 * paused, which startBreathing treats alike. InterruptedState also keeps a stored position.
 */
package breathing

import audio2.AudioData

sealed class PlayerState {
    abstract val audioSourceData: AudioData?

    sealed class ActiveState(audioSourceData: AudioData) : PlayerState() {
        data class PlayingState(override val audioSourceData: AudioData) : ActiveState(audioSourceData)

        data class BufferingState(override val audioSourceData: AudioData) : ActiveState(audioSourceData)

        data class PausedState(override val audioSourceData: AudioData) : ActiveState(audioSourceData)
    }

    data class InterruptedState(
        override val audioSourceData: AudioData,
        val storedPosition: Long
    ) : PlayerState()

    data class IdleState(override val audioSourceData: AudioData? = null) : PlayerState()

    data class EndedState(override val audioSourceData: AudioData) : PlayerState()
}
