/*
 * Keeps the displayed tooltip as observable Compose state, together with the enter and exit
 * transitions Tooltip plays when it changes.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose.component.tooltip

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.mutableStateOf

class TooltipTransitionState(
    initialTooltip: Tooltip?,
    val enter: EnterTransition,
    val exit: ExitTransition,
) {

    val tooltip = mutableStateOf(initialTooltip)
}
