/*
 * Maps the two meditate content tabs to fixed positions and converts a position back to its tab,
 * throwing IllegalArgumentException for any other value.
 */
package com.jalvivo.bettermeditation.presentation.screens.meditate

enum class MeditationsContentTab(val position: Int) {
    TAB_JOURNEYS(0),
    TAB_MOMENTS(1);

    companion object {

        fun fromPosition(position: Int): MeditationsContentTab = when (position) {
            TAB_JOURNEYS.position -> TAB_JOURNEYS
            TAB_MOMENTS.position -> TAB_MOMENTS

            else -> throw IllegalArgumentException("Invalid tab position: $position")
        }
    }
}
