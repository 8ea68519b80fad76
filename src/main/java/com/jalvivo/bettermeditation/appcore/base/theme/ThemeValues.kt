package com.jalvivo.bettermeditation.appcore.base.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The current theme's colours and type styles, the same values as LocalColors and LocalTypography.
 */
val colors: AppColors
    @Composable @ReadOnlyComposable get() = LocalColors.current

val typography: AppTypography
    @Composable @ReadOnlyComposable get() = LocalTypography.current
