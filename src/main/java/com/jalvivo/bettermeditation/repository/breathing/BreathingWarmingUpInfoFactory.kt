/*
 * Supplies the warm-up phases the repository attaches to each mapped session.
 */
package com.jalvivo.bettermeditation.repository.breathing

import breathing.model.WarmingUpInfo

interface BreathingWarmingUpInfoFactory {
    fun createWarmingUpData(): WarmingUpInfo
}
