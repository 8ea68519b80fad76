/*
 * Title, description and click action that Tooltip renders in a card.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose.component.tooltip

import app.redux.action.Action

data class Tooltip(
    val title: String,
    val description: String,
    val clickAction: Action,
)
