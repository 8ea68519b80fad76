/*
 * Builds a fixed warm-up of two inhale-then-exhale rounds, each phase lasting 3. A fresh
 * WarmingUpInfo therefore holds four phases totalling 12 in the phase duration unit.
 */
package com.jalvivo.bettermeditation.repository.breathing

import breathing.model.BreathingPhase
import breathing.model.WarmingUpInfo
import com.jalvivo.bettermeditation.interactor.breathing.model.VoiceCueType

class DefaultBreathingWarmingUpInfoFactory : BreathingWarmingUpInfoFactory {

    override fun createWarmingUpData(): WarmingUpInfo {
        // stepNumber groups the phases into rounds 0 and 1. Only the first inhale pins its voice
        // cue at key 1; every other phase pins its cue at key 0.
        val warmingPhases = listOf(
            BreathingPhase.Inhale(
                duration = 3,
                stepNumber = 0,
                voiceCuePins = mapOf(Pair(1, VoiceCueType.INHALE))
            ),
            BreathingPhase.Exhale(
                duration = 3,
                stepNumber = 0,
                voiceCuePins = mapOf(Pair(0, VoiceCueType.EXHALE))
            ),
            BreathingPhase.Inhale(
                duration = 3,
                stepNumber = 1,
                voiceCuePins = mapOf(Pair(0, VoiceCueType.INHALE))
            ),
            BreathingPhase.Exhale(
                duration = 3,
                stepNumber = 1,
                voiceCuePins = mapOf(Pair(0, VoiceCueType.EXHALE))
            )
        )
        return WarmingUpInfo(warmingPhases)
    }
}
