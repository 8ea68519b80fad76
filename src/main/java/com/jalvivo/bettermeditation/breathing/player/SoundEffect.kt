/*
 * Lists the two sound effects, one for inhaling and one for exhaling.
 */
package com.jalvivo.bettermeditation.breathing.player

enum class SoundEffect {
    INHALE,
    EXHALE
}
