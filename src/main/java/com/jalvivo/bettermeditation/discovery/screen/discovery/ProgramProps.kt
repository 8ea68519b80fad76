/*
 * Display data for one program tile, either courses or singles, with a Compose Color and an Int
 * illustration.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

import androidx.compose.ui.graphics.Color
import app.props.PropsAction

data class ProgramProps(
    val title: String,
    val description: String,
    val illustration: Int,
    val color: Color,
    val onClick: PropsAction<() -> Unit>
)
