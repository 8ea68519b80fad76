/*
 * Fixed hour and minute ranges for the pickers; the 12-hour list runs 12, 1, …, 11.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose.component.picker

object PickerRanges {
    val hours24Range = 0..23
    val hours12Values = (1..11).toMutableList().apply { add(0, 12) }
    val minuteRange = 0..59
}
