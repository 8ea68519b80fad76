/*
 * Holds the screen's preset, LOW until the first domain state arrives.
 */
package com.jalvivo.bettermeditation.rainbowzen.screen

internal data class RainbowZenViewState(
    val preset: RainbowZenPreset = RainbowZenPreset.LOW,
)
