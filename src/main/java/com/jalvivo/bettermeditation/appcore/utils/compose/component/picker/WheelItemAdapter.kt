/*
 * Maps a string list onto wheel positions, wrapping any integer position, negative ones included,
 * back into the list.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose.component.picker

import studio.clapp.wheelpicker.WheelAdapter

class WheelItemAdapter(val items: List<String>) : WheelAdapter() {

    override fun getPosition(selectedVal: String): Int {
        return items.indexOf(selectedVal)
    }

    override fun getValue(position: Int): String {
        // Negative positions count back from the end: with 12 items, -1 gives index 11, -2 gives
        // 10 and -13 gives 11 - (12 % 12) = 11.
        return items[when {
            position < 0 -> items.size - 1 - (Math.abs(position + 1) % items.size)
            else -> Math.abs(position) % items.size
        }]
    }

    override fun getMaxValue(): String = items.max()
}
