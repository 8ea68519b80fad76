package com.jalvivo.bettermeditation.appcore.base.theme

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Each color is its own snapshot state, so one color can change and only the composables that read
 * it recompose. The constructor values are only initial values; AppTheme overwrites them in place.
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
) {
    /**
     * Structural equality means writing an equal Color, as AppTheme does on every recomposition,
     * does not invalidate readers. Only a different value triggers recomposition.
     */
    val primary: MutableState<Color> = mutableStateOf(primary, structuralEqualityPolicy())
    val secondary: MutableState<Color> = mutableStateOf(secondary, structuralEqualityPolicy())
    val background: MutableState<Color> = mutableStateOf(background, structuralEqualityPolicy())
    val surface: MutableState<Color> = mutableStateOf(surface, structuralEqualityPolicy())
    val error: MutableState<Color> = mutableStateOf(error, structuralEqualityPolicy())
    val onPrimary: MutableState<Color> = mutableStateOf(onPrimary, structuralEqualityPolicy())
    val onSecondary: MutableState<Color> = mutableStateOf(onSecondary, structuralEqualityPolicy())
    val onBackground: MutableState<Color> = mutableStateOf(onBackground, structuralEqualityPolicy())
    val onSurface: MutableState<Color> = mutableStateOf(onSurface, structuralEqualityPolicy())
    val onError: MutableState<Color> = mutableStateOf(onError, structuralEqualityPolicy())
    val divider: MutableState<Color> = mutableStateOf(divider, structuralEqualityPolicy())
    val border: MutableState<Color> = mutableStateOf(border, structuralEqualityPolicy())
    val placeholder: MutableState<Color> = mutableStateOf(placeholder, structuralEqualityPolicy())
    val disabled: MutableState<Color> = mutableStateOf(disabled, structuralEqualityPolicy())
    val success: MutableState<Color> = mutableStateOf(success, structuralEqualityPolicy())
    val warning: MutableState<Color> = mutableStateOf(warning, structuralEqualityPolicy())
    val info: MutableState<Color> = mutableStateOf(info, structuralEqualityPolicy())
    val link: MutableState<Color> = mutableStateOf(link, structuralEqualityPolicy())
    val highlight: MutableState<Color> = mutableStateOf(highlight, structuralEqualityPolicy())
    val accent: MutableState<Color> = mutableStateOf(accent, structuralEqualityPolicy())
    val tint: MutableState<Color> = mutableStateOf(tint, structuralEqualityPolicy())
    val overlay: MutableState<Color> = mutableStateOf(overlay, structuralEqualityPolicy())
    val shadow: MutableState<Color> = mutableStateOf(shadow, structuralEqualityPolicy())

    /**
     * Reading value here subscribes the calling composable or snapshot observer to this color.
     * Caching the returned Color outside composition loses later updates.
     */
    fun getSuccess(): Color {
        return success.value
    }

    fun getOnError(): Color {
        return onError.value
    }

    fun getAccent(): Color {
        return accent.value
    }

    fun getOnBackground(): Color {
        return onBackground.value
    }

    fun getOnSecondary(): Color {
        return onSecondary.value
    }

    fun getPrimary(): Color {
        return primary.value
    }

    fun getDisabled(): Color {
        return disabled.value
    }

    fun getBorder(): Color {
        return border.value
    }

    fun getBackground(): Color {
        return background.value
    }

    fun getSurface(): Color {
        return surface.value
    }

    fun getPlaceholder(): Color {
        return placeholder.value
    }

    fun getSecondary(): Color {
        return secondary.value
    }

    fun getError(): Color {
        return error.value
    }
}
