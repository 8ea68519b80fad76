/*
 * Parses each newly selected picker string to an Int and stores it in the shared MutableState that
 * Compose reads.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback.timer

import androidx.compose.runtime.MutableState
import studio.clapp.wheelpicker.WheelPicker


class ValueChangedListener(
    val selectedState: MutableState<Int>
) : WheelPicker.OnValueChangedListener {

    override fun onValueChanged(picker: WheelPicker, oldVal: String, newVal: String) {
        selectedState.value = newVal.toInt()
    }
}
