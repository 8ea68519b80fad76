package com.jalvivo.bettermeditation.appcore.utils.compose

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

/** Draws the colours as a linear gradient at the angle behind the content (0 degrees: left to right). */
fun Modifier.linearGradientBackground(colors: List<Color>, angle: Float): Modifier =
    background(LinearGradient(colors, null, TileMode.Clamp, angle, false))
