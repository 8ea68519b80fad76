package com.jalvivo.bettermeditation.moodtracker.screen

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.jalvivo.bettermeditation.appcore.base.theme.AppColors
import com.jalvivo.bettermeditation.appcore.base.theme.AppTypography

// The theme's colours and text style under the names that the mood tracker's screen reads: its
// cards take the dark surface of the tab bar and insights rows, its buttons a lighter blue.
internal val AppColors.cardBackground: Color get() = disabled

internal val AppColors.buttonBackground: Color get() = placeholder

internal val AppColors.contentPrimary: Color get() = textPrimary

internal val AppTypography.title: TextStyle get() = title2

internal val AppColors.cardSurface: Color get() = disabled

internal val AppColors.text: Color get() = textPrimary

internal val AppTypography.h4Regular: TextStyle get() = body

internal val AppColors.backgroundSecondary: Color get() = secondary
