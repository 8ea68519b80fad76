/*
 * Holds one session card's display fields, its list position and its tap action.
 */
package com.jalvivo.bettermeditation.breathing.screen.list

import app.props.PropsAction

internal data class BreathingSessionItem(
    val id: Int,
    val name: String,
    val sessionDuration: String,
    val color: Int,
    val image: String,
    val sortedPosition: Int,
    val onItemTap: PropsAction<() -> Unit>
)
