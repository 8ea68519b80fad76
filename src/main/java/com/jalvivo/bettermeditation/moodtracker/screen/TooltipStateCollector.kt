/*
 * Collects tooltip effects from a flow and mirrors them into the shared TooltipTransitionState. A
 * show effect stores a new tooltip built from the effect's title, description and click action,
 * and a hide effect clears it to null. Each write replaces the previous tooltip outright, so the
 * last effect collected wins.
 */
package com.jalvivo.bettermeditation.moodtracker.screen

import com.jalvivo.bettermeditation.appcore.utils.compose.component.tooltip.Tooltip as TooltipData
import com.jalvivo.bettermeditation.appcore.utils.compose.component.tooltip.TooltipTransitionState
import effect.TooltipEffect
import kotlinx.coroutines.flow.FlowCollector

internal class TooltipStateCollector(
    private val tooltipState: TooltipTransitionState,
) : FlowCollector<TooltipEffect> {

    override suspend fun emit(value: TooltipEffect) {
        // Any other TooltipEffect subtype matches neither branch and leaves the current tooltip
        // unchanged.
        if (value is TooltipEffect.ShowTooltip) {
            tooltipState.tooltip.value = TooltipData(
                title = value.title,
                description = value.description,
                clickAction = value.clickAction,
            )
        } else if (value is TooltipEffect.HideTooltip) {
            tooltipState.tooltip.value = null
        }
    }
}
