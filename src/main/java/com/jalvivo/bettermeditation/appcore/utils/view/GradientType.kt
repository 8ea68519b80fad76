/*
 * Gradient presets, each with a radius and an optional vertical center that is null by default.
 */
package com.jalvivo.bettermeditation.appcore.utils.view

enum class GradientType(val radius: Int, val centerY: Float? = null) {
    LARGE(radius = 180),
    MEDIUM(radius = 150),
    COURSE_PREVIEW(radius = 500, centerY = 1f),
    ;
}
