/*
 * Pairs a text string with the color it is shown in.
 */
package com.jalvivo.bettermeditation.moodtracker.screen

import androidx.compose.ui.graphics.Color

data class InnerText(
    val text: String,
    val color: Color,
)
