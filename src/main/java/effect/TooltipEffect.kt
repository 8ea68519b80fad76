/*
 * Effects that show a tooltip with a title, a description and a tap action, or that hide it.
 */
package effect

import app.redux.action.MoodActions

sealed interface TooltipEffect : Effect {
    data class ShowTooltip(
        val title: String,
        val description: String,
        val clickAction: MoodActions.TooltipTap,
    ) : TooltipEffect

    object HideTooltip : TooltipEffect
}
