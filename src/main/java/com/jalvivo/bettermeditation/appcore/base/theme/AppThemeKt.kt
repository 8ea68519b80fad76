/*
 * Wraps content in a provider scope that supplies theme colours, typography and a ripple
 * indication. The colours live in one remembered AppColors whose fields are overwritten from the
 * colors argument on every recomposition. As a result, descendants keep the same instance and
 * recompose only when a colour they read differs.
 */
@file:JvmName("AppThemeKt")

package com.jalvivo.bettermeditation.appcore.base.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember

/**
 * The parameter defaults read the locals already in scope. A nested call with no arguments
 * therefore re-provides the outer values, and a top-level call falls back to the LocalColors
 * factory palette and AppTypography().
 */
@Composable
fun AppTheme(
     colors: AppColors = LocalColors.current,
     typography: AppTypography = LocalTypography.current,
     content: @Composable (() -> Unit),
 ) {

     // Keep one remembered instance and copy the latest colors into its state
     val appColors = remember {
         // remember has no keys, so this constructor runs only on first composition. Later colors
         // arguments reach the instance only through the assignments below.
         AppColors(
             primary = colors.primary,
             secondary = colors.secondary,
             background = colors.background,
             surface = colors.surface,
             error = colors.error,
             onPrimary = colors.onPrimary,
             onSecondary = colors.onSecondary,
             onBackground = colors.onBackground,
             onSurface = colors.onSurface,
             onError = colors.onError,

             divider = colors.divider,
             border = colors.border,
             placeholder = colors.placeholder,
             disabled = colors.disabled,
             success = colors.success,
             warning = colors.warning,
             info = colors.info,
             link = colors.link,
             highlight = colors.highlight,
             accent = colors.accent,
             tint = colors.tint,
             overlay = colors.overlay,
             shadow = colors.shadow,
             textPrimary = colors.textPrimary,
             textSecondary = colors.textSecondary,
         )
     }

     // Equal values are ignored by the structural policy. For example, passing a new AppColors
     // that differs only in accent invalidates only the readers of accent.
     appColors.primary = colors.primary
     appColors.secondary = colors.secondary
     appColors.background = colors.background
     appColors.surface = colors.surface
     appColors.error = colors.error
     appColors.onPrimary = colors.onPrimary
     appColors.onSecondary = colors.onSecondary
     appColors.onBackground = colors.onBackground
     appColors.onSurface = colors.onSurface
     appColors.onError = colors.onError
     appColors.divider = colors.divider
     appColors.border = colors.border
     appColors.placeholder = colors.placeholder
     appColors.disabled = colors.disabled
     appColors.success = colors.success
     appColors.warning = colors.warning
     appColors.info = colors.info
     appColors.link = colors.link
     appColors.highlight = colors.highlight
     appColors.accent = colors.accent
     appColors.tint = colors.tint
     appColors.overlay = colors.overlay
     appColors.shadow = colors.shadow
     appColors.textPrimary = colors.textPrimary
     appColors.textSecondary = colors.textSecondary
     // Copied here only, because the constructor has no backgroundSecondary parameter.
     appColors.backgroundSecondary = colors.backgroundSecondary

     // ripple() with its defaults gives the same indication on each recomposition, keeping
     // LocalIndication readers from seeing a new value.
     val rippleIndication = ripple()

     // typography is provided as passed, not remembered. Passing a different value to this static
     // local recomposes the whole content.
     CompositionLocalProvider(
         LocalColors provides appColors,
         LocalTypography provides typography,
         LocalIndication provides rippleIndication,
     ) {
         content()
     }
 }
