package com.obvibex.betterdesign.views.pulsating

/**
 * The shape of a pulsating button, as its buttonType attribute gives it.
 */
enum class ButtonType(val xmlValue: Int) {
    ROUNDED(1),
    RECTANGLE(2)
}
