/*
 * Models a breathing exercise's steps as a closed set of three phase kinds that share the same
 * fields, so a when over them can be exhaustive.
 */
package breathing.model

import com.jalvivo.bettermeditation.interactor.breathing.model.VoiceCueType

sealed class BreathingPhase {
    abstract val duration: Int
    abstract val stepNumber: Int
    /**
     * Maps Int keys within the phase to the type of voice cue pinned there.
     */
    abstract val voiceCuePins: Map<Int, VoiceCueType>

    data class Inhale(
        override val duration: Int,
        override val stepNumber: Int,
        override val voiceCuePins: Map<Int, VoiceCueType>
    ) : BreathingPhase()

    data class Exhale(
        override val duration: Int,
        override val stepNumber: Int,
        override val voiceCuePins: Map<Int, VoiceCueType>
    ) : BreathingPhase()

    data class Hold(
        override val duration: Int,
        override val stepNumber: Int,
        override val voiceCuePins: Map<Int, VoiceCueType>
    ) : BreathingPhase()
}
