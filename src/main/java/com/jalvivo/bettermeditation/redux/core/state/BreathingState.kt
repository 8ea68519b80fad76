/*
 * Holds one immutable snapshot of a breathing practice: the loaded sessions, the chosen session,
 * tick counters, the current and warming-up phases, and user settings. The two voice-cue
 * properties are computed once, when the instance is built, so a new copy is needed for them to
 * follow a change in phase or time. A main phase, when set, takes precedence over the warming-up
 * phase.
 */
package com.jalvivo.bettermeditation.redux.core.state

import breathing.model.BreathingPhase
import breathing.model.BreathingSession
import com.jalvivo.bettermeditation.interactor.breathing.model.VoiceCueType
import com.jalvivo.bettermeditation.interactor.remoteconfig.AlternativeMandalaConfig

data class BreathingState(
    val breathingSessions: List<BreathingSession> = emptyList(),
    val breathingSession: BreathingSession? = null,
    val warmingUpState: WarmingUpState? = null,
    val sessionSpentTime: Int = 0,
    val phaseSpentTime: Int = 0,
    val currentPhasePosition: Int = -1,
    val currentPhase: BreathingPhase? = null,
    val muteSound: Boolean = false,
    val sessionStartTime: Long = 0L,
    val enableHaptic: Boolean = true,
    val isHapticSupported: Boolean = false,
    val status: BreathingPracticeStatus = BreathingPracticeStatus.INITIAL,
    val source: BreathSource = BreathSource.BREATH,
    val mandalaConfig: AlternativeMandalaConfig = AlternativeMandalaConfig.NoConfigMandala,
    val voicePrompts: VoicePromptsOption = VoicePromptsOption.OFF,
    val firstBreathPreselect: Int? = null,
) {
    /**
     * Linear search returning the first session with a matching id, or null when none matches or
     * the list is empty.
     */
    fun findSessionById(id: Int): BreathingSession? = breathingSessions.find { it.id == id }

    // Set only while the current (or warming-up) phase is at its first tick
    val voiceCuePhase: BreathingPhase? = when {
        currentPhase != null && phaseSpentTime == 0 -> currentPhase
        warmingUpState?.currentWarmingUpPhase != null && warmingUpState.warmingUpPhaseSpentTime == 0 -> warmingUpState.currentWarmingUpPhase
        else -> null
    }

    // An AGAIN cue is dropped on the last phase of the session
    val voiceCueType: VoiceCueType? = when {
        currentPhase != null -> {
            // The pin is looked up by phaseSpentTime, so the cue shifts as time within the phase
            // advances.
            currentPhase.voiceCuePins[phaseSpentTime].let { voiceCuePin ->
                if (voiceCuePin == VoiceCueType.AGAIN) {
                    // Example: with three phases lastIndex is 2, so AGAIN is kept at positions 0
                    // and 1 and dropped at 2; with no session the left side is null and AGAIN is
                    // kept.
                    val isLastPhase = breathingSession?.breathingPhases?.lastIndex == currentPhasePosition
                    if (isLastPhase) null else voiceCuePin
                } else voiceCuePin
            }
        }
        // Used only when no main phase is set, and the warming-up AGAIN pin is passed through
        // unfiltered.
        warmingUpState?.currentWarmingUpPhase != null -> warmingUpState.currentWarmingUpPhase.voiceCuePins[warmingUpState.warmingUpPhaseSpentTime]
        else -> null
    }
}
