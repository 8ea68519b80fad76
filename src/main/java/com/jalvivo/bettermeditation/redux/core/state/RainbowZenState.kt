/*
 * Stores the RainbowZenLevelOfMagic setting, which is MEDIUM by default.
 */
package com.jalvivo.bettermeditation.redux.core.state

data class RainbowZenState(
    val levelOfMagic: RainbowZenLevelOfMagic = RainbowZenLevelOfMagic.MEDIUM
)
