/*
 * Tracks breathing warm-up timing per phase and in total; no phase by default.
 */
package com.jalvivo.bettermeditation.redux.core.state

import breathing.model.BreathingPhase

data class WarmingUpState(
    val warmingUpPhaseSpentTime: Int = 0,
    val warmingUpTotalSpentTime: Int = 0,
    val currentWarmingUpPhase: BreathingPhase? = null,
)
