package com.jalvivo.bettermeditation.appcore.base.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Shorthand for the current theme values. Usable only inside composition.
 */
object AppThemeAccess {

    /**
     * ReadOnlyComposable: it only reads a local, so no group is created.
     */
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current

    val typography: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current
}

/** The current theme's colours, under the name that the onboarding paywall calls. */
@Composable
@ReadOnlyComposable
fun appColors(): AppColors = LocalColors.current

/** The current theme's text styles, under the name that the onboarding paywall calls. */
@Composable
@ReadOnlyComposable
fun appTypography(): AppTypography = LocalTypography.current
