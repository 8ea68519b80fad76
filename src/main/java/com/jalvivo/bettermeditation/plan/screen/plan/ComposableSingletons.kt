/*
 * Holds prebuilt composable lambdas for the plan screen: a close icon, a self-help section title
 * used by two list-item lambdas, and a gift banner drawn inside an animated visibility scope. Each
 * lambda is created once through a_2.c with a fixed integer key and false, and is then reused
 * wherever the screen needs that piece. The icon and title lambdas draw only when their masked nc
 * flags differ from a set pattern or composer.s() is false, and call composer.x() otherwise. The
 * banner reads theme colors and typography from LocalColors and LocalTypography and lays out a row
 * of gift image, title-and-message column and tinted arrow.
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.k_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.x_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.c1_2
import androidx.compose.ui.graphics.s0_2
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.u0_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.InspectableValueKt
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.AppColors
import com.jalvivo.bettermeditation.appcore.base.theme.AppTypography
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import n0.d_2
import n0.f_2
import t.h_2

/**
 * Draws ic_close_white_24 with no content description, tinted with the theme surface color read
 * from LocalColors.
 */
internal val closeIconLambda = androidx.compose.runtime.internal.a_2.c(
    -213701,
    { composer: Composer, nc: Int ->
        if ((nc and 0b1011) != 0b0010 || !composer.s()) {
            IconKt.a(
                d_2.a(R.drawable.ic_close_white_24, composer),
                null,
                null,
                (composer.K(LocalColors) as AppColors).surface,
                composer,
                56,
                4,
            )
        } else {
            // Reached only when nc masked with 0b1011 equals 0b0010 and composer.s() is true, so
            // nothing is drawn on this pass.
            composer.x()
        }
    },
    false,
)

internal val selfHelpTitleLambda = androidx.compose.runtime.internal.a_2.c(
    -2127486618,
    { item: LazyItemScope, composer: Composer, nc: Int ->
        if ((nc and 0b01010001) != 0b00010000 || !composer.s()) {
            val title = f_2.a(R.string.self_help_title, composer)
            val titleStyle = (composer.K(LocalTypography) as AppTypography).subtitle2
            val titleColor = (composer.K(LocalColors) as AppColors).error
            // Padding of 16f, 16f, 16f and 8f is applied first and then wrapped by
            // WindowInsetsPadding_androidKt.b; only the text, modifier, color and style differ
            // from the zero and null values passed here.
            TextKt.b(
                title,
                WindowInsetsPadding_androidKt.b(PaddingKt.i(Modifier, 16f, 16f, 16f, 8f)),
                titleColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                titleStyle,
                composer,
                0,
                0,
                65528,
            )
        } else {
            composer.x()
        }
    },
    false,
)

/**
 * Same text, padding, color and style as selfHelpTitleLambda but under its own key, so a change to
 * one title must be copied to the other to keep them alike.
 */
internal val selfHelpTitleItemLambda = androidx.compose.runtime.internal.a_2.c(
    -1962206704,
    { item: LazyItemScope, composer: Composer, nc: Int ->
        if ((nc and 0b01010001) != 0b00010000 || !composer.s()) {
            val title = f_2.a(R.string.self_help_title, composer)
            val titleStyle = (composer.K(LocalTypography) as AppTypography).subtitle2
            val titleColor = (composer.K(LocalColors) as AppColors).error
            TextKt.b(
                title,
                WindowInsetsPadding_androidKt.b(PaddingKt.i(Modifier, 16f, 16f, 16f, 8f)),
                titleColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                titleStyle,
                composer,
                0,
                0,
                65528,
            )
        } else {
            composer.x()
        }
    },
    false,
)

internal val giftBannerLambda = androidx.compose.runtime.internal.a_2.c(
    1141223153,
    { animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, nc: Int ->
        val modifier = WindowInsetsPadding_androidKt.a(
            PaddingKt.j(SizeKt.s(SizeKt.h(Modifier, 1f)), 0f, 0f, 0f, 56f, 7)
        )
        // The two colors go to u0_2.a_2.b in this order to form the background brush, which is
        // then combined with corner values 16f, 16f, 0f and 0f.
        val startColor = Color(0xFF5C29AF)
        val endColor = Color(0xFF3C5AD0)
        val brush = u0_2.a_2.b(listOf(startColor, endColor))
        val backgroundModifier = BackgroundKt.a(modifier, brush, h_2.d(16f, 16f, 0f, 0f), 4)

        // Row node holding the whole banner
        composer.e(693286680)
        // The row policy comes from Arrangement.a and Alignment.Companion.k; nodeFactory and the
        // setter values read below are reused by the column, so they must be set up before it.
        val rowMeasurePolicy = RowKt.a(Arrangement.a, Alignment.Companion.k, composer)
        composer.e(-1323940314)
        val density = composer.K(CompositionLocalsKt.e)
        val layoutDirection = composer.K(CompositionLocalsKt.k)
        val viewConfiguration = composer.K(CompositionLocalsKt.p)
        val nodeFactory = ComposeUiNode.Companion.b
        val rowContent = LayoutKt.b(backgroundModifier)
        // When composer.u() is not an Applier, ComposablesKt.a() runs before any node work starts.
        if (composer.u() !is Applier<*>) {
            ComposablesKt.a()
        }
        composer.r()
        // composer.m() chooses between creating a node from nodeFactory and calling composer.z();
        // the column makes the same choice with the same factory.
        if (composer.m()) {
            composer.v(nodeFactory)
        } else {
            composer.z()
        }
        composer.t()
        val setMeasurePolicy = ComposeUiNode.Companion.f
        // Measure policy, density and layout direction are pushed with Updater.b, while the view
        // configuration setter goes through k_2.c; the column instead hands all four setters to
        // a0_2.b in a single call.
        Updater.b(composer, rowMeasurePolicy, setMeasurePolicy)
        val setDensity = ComposeUiNode.Companion.e
        Updater.b(composer, density, setDensity)
        val setLayoutDirection = ComposeUiNode.Companion.g
        Updater.b(composer, layoutDirection, setLayoutDirection)
        val setViewConfiguration = ComposeUiNode.Companion.h
        androidx.compose.material.a_2.a(
            0,
            rowContent,
            k_2.c(composer, viewConfiguration, setViewConfiguration, composer, "composer", composer),
            composer,
            2058660585,
        )
        // This 16f element sits before the gift image and matches the one after the arrow, so the
        // banner has the same spacing at both ends.
        k0_2.a(SizeKt.n(Modifier, 16f), composer, 6)
        ImageKt.a(
            d_2.a(R.drawable.ic_gift_banner_message, composer),
            null, null, null, null,
            0f, null, composer, 56, 124,
        )
        if (!(1f > 0f)) {
            throw IllegalArgumentException("invalid weight " + 1f + "; must be greater than zero")
        }
        val weightModifier = x_2(1f, true, InspectableValueKt.a)
        Modifier.M(weightModifier)
        // The column modifier starts from the weight of 1f created with true, then adds 16f
        // padding.
        val columnModifier = PaddingKt.f(weightModifier, 16f)

        // Column node with the title and the message
        composer.e(-483455358)
        val columnMeasurePolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer)
        composer.e(-1323940314)
        val columnDensity = composer.K(CompositionLocalsKt.e)
        val columnLayoutDirection = composer.K(CompositionLocalsKt.k)
        val columnViewConfiguration = composer.K(CompositionLocalsKt.p)
        val columnContent = LayoutKt.b(columnModifier)
        if (composer.u() !is Applier<*>) {
            ComposablesKt.a()
        }
        composer.r()
        if (composer.m()) {
            composer.v(nodeFactory)
        } else {
            composer.z()
        }
        androidx.compose.material.a_2.a(
            0,
            columnContent,
            androidx.compose.material.a0_2.b(
                composer,
                composer,
                "composer",
                composer,
                columnMeasurePolicy,
                setMeasurePolicy,
                composer,
                columnDensity,
                setDensity,
                composer,
                columnLayoutDirection,
                setLayoutDirection,
                composer,
                columnViewConfiguration,
                setViewConfiguration,
                composer,
                "composer",
                composer,
            ),
            composer,
            2058660585,
        )
        val title = f_2.a(R.string.gift_banner_title, composer)
        val titleColor = (composer.K(LocalColors) as AppColors).error
        val titleStyle = (composer.K(LocalTypography) as AppTypography).body
        // One font weight is shared by the title and message texts.
        val fontWeight = androidx.compose.ui.text.font.t_2.v
        TextKt.b(
            title,
            null,
            titleColor,
            0L,
            null,
            fontWeight,
            null,
            0L,
            null, null, 0L, 0, false, 0, 0, null,
            titleStyle,
            composer, 196608, 0, 65498,
        )
        // A 2f element separates the title from the message inside the column.
        k0_2.a(SizeKt.n(Modifier, 2f), composer, 6)
        // The message uses a fixed color literal rather than a theme color, so unlike the title
        // and arrow it does not follow LocalColors.
        TextKt.b(
            f_2.a(R.string.gift_banner_message, composer),
            null,
            Color(0xFFA99BDC),
            0L,
            null,
            fontWeight,
            null,
            0L, null, null, 0L, 0, false, 0, 0, null,
            (composer.K(LocalTypography) as AppTypography).body,
            composer, 196992, 0, 65498,
        )
        // This F, G, F, F run pairs with the column's opening calls; the arrow and trailing spacer
        // come after it and therefore belong to the row.
        composer.F()
        composer.G()
        composer.F()
        composer.F()
        val arrowPainter = d_2.a(R.drawable.ic_arrow_gift_banner, composer)
        val arrowTint = (composer.K(LocalColors) as AppColors).error
        // Tint filter for the arrow icon
        val colorFilter = if (Build.VERSION.SDK_INT >= 29) {
            // Both branches use arrowTint with mode value 5; builds from SDK 29 go through
            // s0_2.a.a, and older ones build a platform PorterDuffColorFilter from the ARGB int.
            s0_2.a.a(arrowTint, 5)
        } else {
            PorterDuffColorFilter(arrowTint.toArgb(), androidx.compose.ui.graphics.a0_2.b(5))
        }
        // The filter is wrapped in c1_2 before it reaches ImageKt.a, while the gift image is drawn
        // with no filter.
        ImageKt.a(
            arrowPainter,
            null, null, null, null,
            0f,
            c1_2(colorFilter),
            composer, 56, 60,
        )
        k0_2.a(SizeKt.n(Modifier, 16f), composer, 6)
        // Same four-call run as after the column, here matching the row's opening calls, so
        // anything added to the row must go above it.
        composer.F()
        composer.G()
        composer.F()
        composer.F()
    },
    false,
)
