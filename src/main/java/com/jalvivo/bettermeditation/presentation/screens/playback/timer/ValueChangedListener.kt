package com.jalvivo.bettermeditation.presentation.screens.playback.timer

import androidx.compose.runtime.MutableState
import studio.clapp.wheelpicker.WheelPicker
import studio.clapp.wheelpicker.a_2

class ValueChangedListener(
    val selectedState: MutableState<Int>
) : a_2 {

    override fun a(picker: WheelPicker, oldVal: String, newVal: String) {
        // newVal is parsed as a decimal Int. Text that is not numeric throws
        // NumberFormatException.
        selectedState.value = newVal.toInt()
    }
}
