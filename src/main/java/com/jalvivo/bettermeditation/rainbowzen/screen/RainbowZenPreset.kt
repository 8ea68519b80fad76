/*
 * Three presets, each holding a presetName string equal to its constant's own name.
 */
package com.jalvivo.bettermeditation.rainbowzen.screen

enum class RainbowZenPreset(val presetName: String) {
    LOW("LOW"),
    MEDIUM("MEDIUM"),
    HIGH("HIGH")
}
