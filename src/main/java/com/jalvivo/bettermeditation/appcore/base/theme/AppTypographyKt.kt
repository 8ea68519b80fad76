/*
 * Defines the bundled font families, each mapping font weights to font resources. It also declares
 * the typography composition local with its fallback and an alias name for it.
 */
@file:JvmName("AppTypographyKt")

package com.jalvivo.bettermeditation.appcore.base.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.jalvivo.bettermeditation.R

/**
 * When a requested weight is not listed here, such as Light, the font matcher picks the closest
 * listed weight instead.
 */
val GilroyFontFamily = FontFamily(
    Font(R.font.gilroy_semibold, weight = FontWeight.SemiBold),
    Font(R.font.gilroy_bold, weight = FontWeight.Bold),
    Font(R.font.gilroy_medium, weight = FontWeight.Medium),
    Font(R.font.gilroy_regular, weight = FontWeight.Normal),
)

val NunitoFontFamily = FontFamily(
    Font(R.font.nunito_semibold, weight = FontWeight.SemiBold),
    Font(R.font.nunito_bold, weight = FontWeight.Bold),
    Font(R.font.nunito_regular, weight = FontWeight.Normal),
    Font(R.font.nunito_black, weight = FontWeight.Black),
)

val AvenirFontFamily = FontFamily(
    Font(R.font.avenir_demibold, weight = FontWeight.SemiBold),
    Font(R.font.avenir_bold, weight = FontWeight.Bold),
    Font(R.font.avenir_medium, weight = FontWeight.Medium),
    Font(R.font.avenir_regular, weight = FontWeight.Normal),
    Font(R.font.avenir_extrabold, weight = FontWeight.ExtraBold),
)

/**
 * Only one face is bundled, so every weight requested from this family resolves to this bold font.
 */
val LavaProFontFamily = FontFamily(
    Font(R.font.lavapro_bold, weight = FontWeight.Bold),
)

/**
 * Readers with no AppTheme above them receive the default-constructed AppTypography from this
 * factory.
 */
val LocalTypography = staticCompositionLocalOf { AppTypography() }

/**
 * The same local as [LocalTypography], under the name that the screens import.
 */
val LocalAppTypography get() = LocalTypography
