/*
 * Fixed row heights for AccentButton, passed through its buttonSize parameter.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose.component.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class ButtonSize(val height: Dp) {
    BIG(height = 54.dp),
    SMALL(height = 48.dp),
}
