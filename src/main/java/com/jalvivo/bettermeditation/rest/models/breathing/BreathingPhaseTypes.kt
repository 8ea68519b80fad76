/*
 * Holds the three phase type strings as compile-time constants.
 */
package com.jalvivo.bettermeditation.rest.models.breathing

object BreathingPhaseTypes {
    const val TYPE_EXHALE = "exhale"
    const val TYPE_INHALE = "inhale"
    const val TYPE_HOLD = "hold"
}
