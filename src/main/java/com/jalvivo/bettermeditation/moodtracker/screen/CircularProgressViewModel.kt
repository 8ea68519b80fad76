/*
 * Holds the inputs for drawing a circular progress indicator, with an optional InnerText label and
 * a stroke width defaulting to 4.
 */
package com.jalvivo.bettermeditation.moodtracker.screen

import androidx.compose.ui.graphics.Color

data class CircularProgressViewModel(
    val progress: Float,
    val progressColor: Color,
    val circularColor: Color,
    val innerText: InnerText?,
    val strokeWidth: Int = 4,
)
