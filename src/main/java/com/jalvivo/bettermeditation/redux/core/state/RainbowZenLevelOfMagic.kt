/*
 * Three levels, each carrying a preset name identical to its constant name.
 */
package com.jalvivo.bettermeditation.redux.core.state

enum class RainbowZenLevelOfMagic(val presetName: String) {
    LOW("LOW"), MEDIUM("MEDIUM"), HIGH("HIGH")
}
