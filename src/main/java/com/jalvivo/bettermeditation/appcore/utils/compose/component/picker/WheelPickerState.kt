/*
 * Holds the hour, minute and period selections as Compose state and derives a LocalTime from them.
 * In 12-hour mode the hour is converted back to 24-hour time.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose.component.picker

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import java.time.LocalTime

data class WheelPickerState(
    val initialTime: LocalTime,
    val is24Format: Boolean
) {
    /**
     * Defaults to the current time in 12-hour mode.
     */
    constructor() : this(LocalTime.now(), false)

    /**
     * In 12-hour mode, afternoon hours are stored as 0–11, so 15:30 gives hour 3 and period 1.
     */
    val hourState = mutableStateOf(
        if (!is24Format && initialTime.hour >= 12) initialTime.hour - 12
        else initialTime.hour
    )
    val minuteState = mutableStateOf(initialTime.minute)
    val periodState = mutableStateOf(if (is24Format || initialTime.hour < 12) 0 else 1)

    val time = derivedStateOf {
        var hours = hourState.value
        val period = periodState.value

        // In 12-hour format the second period shifts the hour into the 24-hour range
        if (!is24Format && period == 1) {
            hours += 12
            // A stored hour of 12 with period 1 gives 24, which wraps to 0.
            if (hours > 23) hours = 0
        }

        LocalTime.of(hours, minuteState.value)
    }
}
