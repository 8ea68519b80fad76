/*
 * Two picker modes that share the time and the hour format. Collapsed also carries the
 * preformatted text shown in the card header, while Expanded shows the wheels instead.
 */
package com.jalvivo.bettermeditation.uicomponents.dialog

import java.time.LocalTime

internal sealed interface TimePickerState {
    val is24HourFormat: Boolean
    val localTime: LocalTime

    data class Collapsed(
        val formattedTime: String,
        override val is24HourFormat: Boolean,
        override val localTime: LocalTime
    ) : TimePickerState

    data class Expanded(
        override val is24HourFormat: Boolean,
        override val localTime: LocalTime
    ) : TimePickerState
}
