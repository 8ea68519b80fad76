/*
 * Gives the localized label shown for a breathing phase, read from string resources.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice.mapping

import breathing.model.BreathingPhase
import breathing.model.BreathingPhase.Exhale
import breathing.model.BreathingPhase.Hold
import breathing.model.BreathingPhase.Inhale
import com.jalvivo.bettermeditation.R
import app.strings.ResourceStrings

class PhaseNameMapper(private val stringProvider: ResourceStrings) {

    /**
     * Each of the three phase kinds maps to its own string resource.
     */
    fun phaseName(phase: BreathingPhase) =
        when (phase) {
            is Hold -> stringProvider.getString(R.string.breathing_active_hold)
            is Inhale -> stringProvider.getString(R.string.breathing_active_inhale)
            is Exhale -> stringProvider.getString(R.string.breathing_active_exhale)
        }
}
