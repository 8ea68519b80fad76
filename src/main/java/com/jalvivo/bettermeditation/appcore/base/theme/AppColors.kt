/*
 * Holds the app's named theme colours as separately observable Compose state, so a change to one
 * colour only affects the code that read that colour. Constructor arguments set each property
 * once. After that the instance is changed in place by reassigning its properties, as AppTheme
 * does with its single remembered instance, rather than being replaced.
 */
package com.jalvivo.bettermeditation.appcore.base.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * The constructor parameters are plain values, not properties; each one only sets the starting
 * value of the matching state-backed var below. textPrimary and textSecondary have defaults, so
 * callers may leave them out.
 */
class AppColors(
    primary: Color,
    secondary: Color,
    background: Color,
    surface: Color,
    error: Color,
    onPrimary: Color,
    onSecondary: Color,
    onBackground: Color,
    onSurface: Color,
    onError: Color,
    divider: Color,
    border: Color,
    placeholder: Color,
    disabled: Color,
    success: Color,
    warning: Color,
    info: Color,
    link: Color,
    highlight: Color,
    accent: Color,
    tint: Color,
    overlay: Color,
    shadow: Color,
    textPrimary: Color = Color(0xFFFFFFFF),
    textSecondary: Color = Color(0xFFA3ADC9),
) {
    /**
     * With structuralEqualityPolicy, assigning a Color equal to the current one does not notify
     * readers. Because of this, AppTheme can re-set every field on each recomposition and still
     * only invalidate readers whose colour actually changed.
     */
    var primary by mutableStateOf(primary, structuralEqualityPolicy())
    var secondary by mutableStateOf(secondary, structuralEqualityPolicy())
    var background by mutableStateOf(background, structuralEqualityPolicy())
    var surface by mutableStateOf(surface, structuralEqualityPolicy())
    var error by mutableStateOf(error, structuralEqualityPolicy())
    var onPrimary by mutableStateOf(onPrimary, structuralEqualityPolicy())
    var onSecondary by mutableStateOf(onSecondary, structuralEqualityPolicy())
    var onBackground by mutableStateOf(onBackground, structuralEqualityPolicy())
    var onSurface by mutableStateOf(onSurface, structuralEqualityPolicy())
    var onError by mutableStateOf(onError, structuralEqualityPolicy())
    var divider by mutableStateOf(divider, structuralEqualityPolicy())
    var border by mutableStateOf(border, structuralEqualityPolicy())
    var placeholder by mutableStateOf(placeholder, structuralEqualityPolicy())
    var disabled by mutableStateOf(disabled, structuralEqualityPolicy())
    var success by mutableStateOf(success, structuralEqualityPolicy())
    var warning by mutableStateOf(warning, structuralEqualityPolicy())
    var info by mutableStateOf(info, structuralEqualityPolicy())
    var link by mutableStateOf(link, structuralEqualityPolicy())
    var highlight by mutableStateOf(highlight, structuralEqualityPolicy())
    var accent by mutableStateOf(accent, structuralEqualityPolicy())
    var tint by mutableStateOf(tint, structuralEqualityPolicy())
    var overlay by mutableStateOf(overlay, structuralEqualityPolicy())
    var shadow by mutableStateOf(shadow, structuralEqualityPolicy())
    var textPrimary by mutableStateOf(textPrimary, structuralEqualityPolicy())
    var textSecondary by mutableStateOf(textSecondary, structuralEqualityPolicy())
    /**
     * No constructor parameter feeds this property, so every new instance starts with this fixed
     * colour. A different value arrives only by assigning it afterwards, as AppTheme does from its
     * colors argument.
     */
    var backgroundSecondary by mutableStateOf(Color(0xFF2B3156), structuralEqualityPolicy())
}
