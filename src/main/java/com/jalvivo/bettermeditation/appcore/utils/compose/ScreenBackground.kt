/*
 * Fills the whole screen with the current theme's background colour.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors

/**
 * A whole screen in the theme's background colour.
 */
fun Modifier.screenBackground(): Modifier = composed {
    // composed lets LocalColors.current be read during composition, so the colour follows the
    // current theme.
    fillMaxSize().background(LocalColors.current.background)
}
