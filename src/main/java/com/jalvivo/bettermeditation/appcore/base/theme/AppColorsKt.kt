/*
 * Declares the composition local that carries the current AppColors, plus a second name for the
 * same local. When no AppTheme provider is above a reader, the factory's palette is used as the
 * fallback.
 */
@file:JvmName("AppColorsKt")

package com.jalvivo.bettermeditation.appcore.base.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The factory leaves out textPrimary and textSecondary, so those take the AppColors defaults.
 * Within one AppTheme the provided instance stays the same and its colours change through its
 * state-backed fields.
 */
val LocalColors = staticCompositionLocalOf {
    AppColors(
        primary = Color(0xFF2E59FF),
        secondary = Color(0xFF060F28),
        background = Color(0xFF6A80BB),
        surface = Color(0xFFFFFFFF),
        error = Color(0xFFDDE7FF),
        onPrimary = Color(0xFF9E00FF),
        onSecondary = Color(0xFFD52EFF),
        onBackground = Color(0xFFFF453A),
        onSurface = Color(0xFF30D158),
        onError = Color(0xFFFFD52E),
        divider = Color(0xFFF14711),
        border = Color(0xFF17264F),
        placeholder = Color(0xFF334474),
        disabled = Color(0xFF0E1832),
        success = Color(0xFF010613),
        warning = Color(0xFF38A3E3),
        info = Color(0xFFE24557),
        link = Color(0xFFEF8F4D),
        highlight = Color(0xFF5CE0E0),
        accent = Color(0xFFA571FA),
        tint = Color(0xFF587AFF),
        overlay = Color(0xFF7E96CE),
        shadow = Color(0xFF004C50),
    )
}

/**
 * The same local as [LocalColors], under the name that the screens import.
 */
val LocalAppColors get() = LocalColors
