package breathing

import audio2.AudioData

/**
 * BreathingPlayerImpl.startBreathing acts only on ActiveState and Idle.
 */
sealed class PlayerState {
    abstract val audioSourceData: AudioData?

    sealed class ActiveState(audioSourceData: AudioData) : PlayerState() {
        data class Playing(override val audioSourceData: AudioData) : ActiveState(audioSourceData)

        data class Buffering(override val audioSourceData: AudioData) : ActiveState(audioSourceData)

        data class Paused(override val audioSourceData: AudioData) : ActiveState(audioSourceData)
    }

    data class Interrupted(
        override val audioSourceData: AudioData,
        val storedPosition: Long
    ) : PlayerState()

    /**
     * Idle is the only state whose audio data may be null, and that is its default.
     */
    data class Idle(override val audioSourceData: AudioData? = null) : PlayerState()

    data class Ended(override val audioSourceData: AudioData) : PlayerState()
}
