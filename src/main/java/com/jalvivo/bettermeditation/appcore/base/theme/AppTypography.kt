/*
 * Defines the app's fixed set of Compose text styles, one per named role. Each role is built from
 * the same font family with its own size, weight and line height. The roles climb from caption at
 * 10sp to largeTitle1 at 72sp. Several come in pairs that share size and line height and differ
 * only in weight, such as subheadMedium and subheadSemibold at 14sp over 18sp. Line spacing grows
 * less than in proportion to size: caption's 14sp over 10sp is a ratio of 1.4, while largeTitle1's
 * 79sp over 72sp is about 1.1.
 */
package com.jalvivo.bettermeditation.appcore.base.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Every property has a default, so a bare constructor call yields the full scale, and copy can
 * swap single roles while keeping the rest. Being a data class, two instances are equal when all
 * their styles match. heading, at 28sp over 34sp, falls between subtitle2 and subtitle1 in size
 * despite being listed late. bodyBook is the only role with Normal weight. button holds the same
 * values as bodyAccent as separate values, so editing one leaves the other unchanged.
 */
data class AppTypography(
    val caption: TextStyle = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = GilroyFontFamily,
        lineHeight = 14.sp
    ),
    val footnote: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = GilroyFontFamily,
        lineHeight = 16.sp
    ),
    val subheadMedium: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = GilroyFontFamily,
        lineHeight = 18.sp
    ),
    val subheadSemibold: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = GilroyFontFamily,
        lineHeight = 18.sp
    ),
    val bodyBook: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = GilroyFontFamily,
        lineHeight = 21.sp
    ),
    val body: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = GilroyFontFamily,
        lineHeight = 21.sp
    ),
    val bodyAccent: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = GilroyFontFamily,
        lineHeight = 21.sp
    ),
    val headlineMedium: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = GilroyFontFamily,
        lineHeight = 23.sp
    ),
    val headlineSemibold: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = GilroyFontFamily,
        lineHeight = 23.sp
    ),
    val subtitle3: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = GilroyFontFamily,
        lineHeight = 26.sp
    ),
    val subtitle2: TextStyle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = GilroyFontFamily,
        lineHeight = 29.sp
    ),
    val subtitle1: TextStyle = TextStyle(
        fontSize = 30.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = GilroyFontFamily,
        lineHeight = 36.sp
    ),
    val title2: TextStyle = TextStyle(
        fontSize = 36.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = GilroyFontFamily,
        lineHeight = 43.sp
    ),
    val title1Medium: TextStyle = TextStyle(
        fontSize = 48.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = GilroyFontFamily,
        lineHeight = 53.sp
    ),
    val title1Semibold: TextStyle = TextStyle(
        fontSize = 48.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = GilroyFontFamily,
        lineHeight = 53.sp
    ),
    val largeTitle2: TextStyle = TextStyle(
        fontSize = 60.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = GilroyFontFamily,
        lineHeight = 66.sp
    ),
    val largeTitle1: TextStyle = TextStyle(
        fontSize = 72.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = GilroyFontFamily,
        lineHeight = 79.sp
    ),
    val heading: TextStyle = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.SemiBold, fontFamily = GilroyFontFamily, lineHeight = 34.sp),
    val button: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = GilroyFontFamily,
        lineHeight = 21.sp
    )
)
