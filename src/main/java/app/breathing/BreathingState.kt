/*
 * Lists every state a breathing practice screen can be in as a sealed hierarchy, so a `when` over
 * it can cover each case. The object states carry no data, while the data-class states carry the
 * text, timing and mandala settings that each change needs.
 */
package app.breathing

import breathing.model.BreathingPhase
import breathing.model.Color as ColorFormatter

sealed class BreathingState {
    object Idle : BreathingState()
    object Loading : BreathingState()
    /**
     * Carries the session settings, including the mandala colour typed as breathing.model.Color
     * under its import alias.
     */
    data class BreathingSessionDataLoadedState(
        val sessionName: String,
        val durationMins: Int,
        val mandalaFolder: String,
        val mandalaColor: ColorFormatter,
        val hideMandala: Boolean
    ) : BreathingState()

    data class WarmingUpPhaseChangedState(
        val phaseName: String
    ) : BreathingState()

    data class WarmingUpStartedState(
        val mandalaFolder: String,
        val phaseName: String,
        val warmingUpDuration: Int
    ) : BreathingState()

    /**
     * The remaining time arrives as a String, so it is formatted before this state is built.
     */
    data class ActiveBreathingStartedState(
        val initialPhase: BreathingPhase,
        val phaseName: String,
        val remainingTime: String,
        val mandalaFolder: String,
        val repeatDuration: Int
    ) : BreathingState()

    data class PhaseChangedState(
        val newPhase: BreathingPhase,
        val phaseName: String,
        val remainingTime: String
    ) : BreathingState()

    /**
     * Carries only the remaining time, unlike PhaseChangedState, which also sends the new phase.
     */
    data class PhaseUpdatedState(
        val remainingTime: String
    ) : BreathingState()

    data class ResumedState(val iterationProgress: Float) : BreathingState()
    data class Restored(val phaseText: String, val remainingTime: String) : BreathingState()
    object Paused : BreathingState()
    object Stopped : BreathingState()
}
