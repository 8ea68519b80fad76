/*
 * Holds six composable lambdas, each built once through a_2.c with its own integer key and a
 * LazyItemScope receiver, that supply fixed pieces of the discovery list: a toolbar title, three
 * section headings, a placeholder program item and bottom space. Each title lambda reads its text
 * from a string resource, its color from LocalColors and its style from LocalTypography through
 * composer.K, so a theme change reaches every heading. Each lambda first tests its changed flags
 * and composer.s(), and calls composer.x() instead of drawing when both match.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

import androidx.compose.animation.k_2
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.d_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt

import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography

import n0.f_2

/**
 * As a Kotlin object, its lambdas are created on first access and the same instances are reused by
 * every composition that refers to them.
 */
internal object ComposableSingletons {
    val toolbarTitleLambda: ComposableLambdaImpl = a_2.c(166548264, {
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
        ->
        if ((changed and 0x51) == 16 && composer.s()) {
            // Reached only when the mask 0x51 (bits 0, 4 and 6) leaves exactly 16 and composer.s()
            // is true; for example, changed = 16 gives 16 and can land here, while changed = 17
            // gives 17 and always draws.
            composer.x()
        } else {
            val key = ComposerKt.a
            // The toolbar title pads 16f through PaddingKt.f, wraps that in
            // WindowInsetsPadding_androidKt.b and uses subtitle2, unlike the section titles, which
            // use headlineSemibold.
            TextKt.b(f_2.a(R.string.home_toolbar_title_discovery, composer),
                WindowInsetsPadding_androidKt.b(PaddingKt.f(d_2.a_2.a, 16f)),
                composer.K(LocalColors).error,
                0L,
                null, null, null, 0L, null, null,
                0L,
                0, false, 0, 0, null,
                composer.K(LocalTypography).subtitle2, composer, 0, 0, 65528)
            // Passes a 100f size to k0_2.a after the title, far larger than the 12f used after the
            // section headings.
            k0_2.a(SizeKt.n(d_2.a_2.a, 100f), composer, 6)
        }
    }, false)

    val programsTitleLambda: ComposableLambdaImpl = a_2.c(2090475524, {
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
        ->
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.x()
        } else {
            val key = ComposerKt.a
            // PaddingKt.h takes 16f, 0.0f and mask 2. The same arguments recur in the other
            // section titles and in the placeholder item, so the list keeps one horizontal inset.
            TextKt.b(f_2.a(R.string.discovery_programs_title, composer),
                PaddingKt.h(d_2.a_2.a, 16f, 0.0f, 2),
                composer.K(LocalColors).error,
                0L,
                null, null, null, 0L, null, null,
                0L,
                0, false, 0, 0, null,
                composer.K(LocalTypography).headlineSemibold, composer, 48, 0, 65528)
            k0_2.a(SizeKt.n(d_2.a_2.a, 12f), composer, 6)
        }
    }, false)

    /**
     * Takes an extra Int index, so its flags use mask 0x281 (bits 0, 7 and 9) against 128; for
     * example, changed = 128 matches, while 640 keeps 640 and always draws.
     */
    val programItemsLambda: ComposableLambdaImpl = a_2.c(-2043445385, {
        item: LazyItemScope,
        i: Int,
        composer: Composer,
        changed: Int,
        ->
        if ((changed and 0x281) == 128 && composer.s()) {
            composer.x()
        } else {
            val key = ComposerKt.a
            val modifier = PaddingKt.h(d_2.a_2.a, 16f, 0.0f, 2)
            // Box layout with horizontal padding around the placeholder card
            composer.e(733328855)
            // The result of BoxKt.c is the measurePolicy that the first Updater.b call stores
            // below.
            val measurePolicy = BoxKt.c(androidx.compose.ui.a_2.a_3.a, false, composer)
            composer.e(-1323940314)
            val density = composer.K(CompositionLocalsKt.e)
            val layoutDirection = composer.K(CompositionLocalsKt.k)
            val viewConfiguration = composer.K(CompositionLocalsKt.p)
            val factory = ComposeUiNode.Companion.b
            val materializer = LayoutKt.b(modifier)
            if (composer.u() !is androidx.compose.runtime.d_2) {
                androidx.compose.runtime.e_2.a()
            }
            composer.r()
            if (composer.m()) {
                composer.v(factory)
            } else {
                composer.z()
            }
            composer.t()
            // The three Updater.b calls store measurePolicy, density and layoutDirection under
            // separate ComposeUiNode.Companion keys before the placeholder content is called.
            Updater.b(composer, measurePolicy, ComposeUiNode.Companion.f)
            Updater.b(composer, density, ComposeUiNode.Companion.e)
            Updater.b(composer, layoutDirection, ComposeUiNode.Companion.g)
            // Passes viewConfiguration through k_2.c alongside the materializer that LayoutKt.b
            // built from the padded modifier.
            androidx.compose.material.a_2.a(0, materializer,
                k_2.c(composer, viewConfiguration, ComposeUiNode.Companion.h, composer, "composer", composer),
                composer, 2058660585)
            // Called after the node setup above with a flags argument of 0, so the placeholder
            // card sits inside the padded box.
            DiscoveryScreenKt.ProgramCardPlaceholder(composer, 0)
            composer.F()
            composer.G()
            composer.F()
            composer.F()
            // Adds 8f after every placeholder card, which spaces the repeated items apart.
            k0_2.a(SizeKt.n(d_2.a_2.a, 8f), composer, 6)
        }
    }, false)

    val microlearningTitleLambda: ComposableLambdaImpl = a_2.c(-494946538, {
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
        ->
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.x()
        } else {
            val key = ComposerKt.a
            // The microlearning and moments headings add 32f before their text to set them apart
            // from the section above, then 12f after it.
            k0_2.a(SizeKt.n(d_2.a_2.a, 32f), composer, 6)
            TextKt.b(f_2.a(R.string.discovery_microlearning_title, composer),
                PaddingKt.h(d_2.a_2.a, 16f, 0.0f, 2),
                composer.K(LocalColors).error,
                0L,
                null, null, null, 0L, null, null,
                0L,
                0, false, 0, 0, null,
                composer.K(LocalTypography).headlineSemibold, composer, 48, 0, 65528)
            k0_2.a(SizeKt.n(d_2.a_2.a, 12f), composer, 6)
        }
    }, false)

    val momentsTitleLambda: ComposableLambdaImpl = a_2.c(676262133, {
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
        ->
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.x()
        } else {
            val key = ComposerKt.a
            k0_2.a(SizeKt.n(d_2.a_2.a, 32f), composer, 6)
            TextKt.b(f_2.a(R.string.discovery_mind_full_moments_title, composer),
                PaddingKt.h(d_2.a_2.a, 16f, 0.0f, 2),
                composer.K(LocalColors).error,
                0L,
                null, null, null, 0L, null, null,
                0L,
                0, false, 0, 0, null,
                composer.K(LocalTypography).headlineSemibold, composer, 48, 0, 65528)
            k0_2.a(SizeKt.n(d_2.a_2.a, 12f), composer, 6)
        }
    }, false)

    val bottomSpacerLambda: ComposableLambdaImpl = a_2.c(-253966575, {
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
        ->
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.x()
        } else {
            val key = ComposerKt.a
            // Draws no text. It passes 148f through SizeKt.n and then
            // WindowInsetsPadding_androidKt.a, so the list ends in blank space built from that
            // height.
            k0_2.a(WindowInsetsPadding_androidKt.a(SizeKt.n(d_2.a_2.a, 148f)),
                composer,
                0)
        }
    }, false)
}
