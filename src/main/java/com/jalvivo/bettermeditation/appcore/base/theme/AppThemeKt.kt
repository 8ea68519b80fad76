@file:JvmName("AppThemeKt")

package com.jalvivo.bettermeditation.appcore.base.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember

/**
 * Wraps content with the app colors, typography and ripple indication. Nested calls default to the
 * enclosing theme's values.
 */
@Composable
fun AppTheme(
     colors: AppColors = LocalColors.current,
     typography: AppTypography = LocalTypography.current,
     content: @Composable (() -> Unit),
 ) {

     // Keep one remembered instance and copy the latest colors into its state
     val appColors = remember {
         // remember has no keys, so this instance is built once from the first colors seen and
         // then reused for the whole life of this composition.
         AppColors(
             primary = colors.primary.value,
             secondary = colors.secondary.value,
             background = colors.background.value,
             surface = colors.surface.value,
             error = colors.error.value,
             onPrimary = colors.onPrimary.value,
             onSecondary = colors.onSecondary.value,
             onBackground = colors.onBackground.value,
             onSurface = colors.onSurface.value,
             onError = colors.onError.value,

             divider = colors.divider.value,
             border = colors.border.value,
             placeholder = colors.placeholder.value,
             disabled = colors.disabled.value,
             success = colors.success.value,
             warning = colors.warning.value,
             info = colors.info.value,
             link = colors.link.value,
             highlight = colors.highlight.value,
             accent = colors.accent.value,
             tint = colors.tint.value,
             overlay = colors.overlay.value,
             shadow = colors.shadow.value,
         )
     }

     // Runs on every recomposition so later colors still reach readers. Only the changed states
     // notify, and the provided object never changes identity, so the static local is not
     // invalidated.
     appColors.primary.value = colors.primary.value
     appColors.secondary.value = colors.secondary.value
     appColors.background.value = colors.background.value
     appColors.surface.value = colors.surface.value
     appColors.error.value = colors.error.value
     appColors.onPrimary.value = colors.onPrimary.value
     appColors.onSecondary.value = colors.onSecondary.value
     appColors.onBackground.value = colors.onBackground.value
     appColors.onSurface.value = colors.onSurface.value
     appColors.onError.value = colors.onError.value
     appColors.divider.value = colors.divider.value
     appColors.border.value = colors.border.value
     appColors.placeholder.value = colors.placeholder.value
     appColors.disabled.value = colors.disabled.value
     appColors.success.value = colors.success.value
     appColors.warning.value = colors.warning.value
     appColors.info.value = colors.info.value
     appColors.link.value = colors.link.value
     appColors.highlight.value = colors.highlight.value
     appColors.accent.value = colors.accent.value
     appColors.tint.value = colors.tint.value
     appColors.overlay.value = colors.overlay.value
     appColors.shadow.value = colors.shadow.value

     // ripple() with its defaults gives the same indication on each recomposition, keeping
     // LocalIndication readers from seeing a new value.
     val rippleIndication = ripple()

     // Every local is provided together, so content always sees colors, typography and indication
     // from the same theme.
     CompositionLocalProvider(
         LocalColors provides appColors,
         LocalTypography provides typography,
         LocalIndication provides rippleIndication,
     ) {
         content()
     }
 }
