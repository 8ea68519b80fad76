/*
 * Holds one day button's label, its selected flag and the action sent when it is tapped.
 */
package com.jalvivo.bettermeditation.uicomponents.dialog

import app.redux.action.ReminderAction

internal data class DayOption(
    val day: String,
    val selected: Boolean,
    val clickAction: ReminderAction.OnDayClicked
)
