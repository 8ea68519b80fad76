/*
 * Renders the featured-content row of the loaded plan screen as two inline boxes built directly on
 * the composer. The first box holds the featured title and, only when isNew is true, a star
 * drawable. The second box wraps PlanItemContainer for the same featuredContent. Both boxes are
 * set up the same way: a BoxKt.c policy for top-start alignment, then density, layout direction
 * and view configuration from CompositionLocalsKt, then a node made through v or z, depending on
 * m().
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import androidx.compose.animation.k_2
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.TextKt
import androidx.compose.material.a0_2
import androidx.compose.material.b0_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.LayoutDirection
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.AppColors
import com.jalvivo.bettermeditation.appcore.base.theme.AppTypography
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.plan.screen.plan.card.container.PlanItemContainer
import nr.n_2

internal class PlanScreenKtLoadedContent13(private val state: ContentState.LoadedState) :
    n_2<LazyItemScope, Composer, Int, Unit> {

    override operator fun invoke(item: LazyItemScope, composer: Composer, it: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping.
        if ((it and 0x51) == 16 && composer.s()) {
            composer.x()
        } else {
            val companion = Modifier.Companion.a
            // smallPadding and largePadding feed the header, the title, the star and the
            // container, so changing either one shifts all of them.
            val smallPadding = 8f
            val largePadding = 16f
            val headerModifier = PaddingKt.j(companion, smallPadding, 0.0f, largePadding, 12f, 2)

            // Header box, laid out inline.
            composer.e(733328855)
            // topStart, the three local keys and constructor are defined once here and reused by
            // the container box below.
            val topStart = androidx.compose.ui.a_2.a_3.a
            val headerMeasurePolicy = BoxKt.c(topStart, false, composer)
            composer.e(-1323940314)
            val localDensity = CompositionLocalsKt.e
            val headerDensity = composer.K(localDensity) as v0.d_2
            val localLayoutDirection = CompositionLocalsKt.k
            val headerLayoutDirection = composer.K(localLayoutDirection) as LayoutDirection
            val localViewConfiguration = CompositionLocalsKt.p
            val headerViewConfiguration = composer.K(localViewConfiguration) as ViewConfiguration
            val constructor = ComposeUiNode.Companion.b
            val headerContent = LayoutKt.b(headerModifier)
            // If composer.u() is not an Applier, e_2.a() runs and a NullPointerException follows,
            // so nothing below executes for this row.
            if (composer.u() !is Applier<*>) {
                androidx.compose.runtime.e_2.a()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.v(constructor)
            } else {
                composer.z()
            }
            composer.t()
            val setMeasurePolicy = ComposeUiNode.Companion.f
            // Measure policy, density and layout direction reach the header through three
            // Updater.b calls, each paired with its ComposeUiNode.Companion setter. View
            // configuration goes through k_2.c in the next call.
            Updater.b(composer, headerMeasurePolicy, setMeasurePolicy)
            val setDensity = ComposeUiNode.Companion.e
            Updater.b(composer, headerDensity, setDensity)
            val setLayoutDirection = ComposeUiNode.Companion.g
            Updater.b(composer, headerLayoutDirection, setLayoutDirection)
            val setViewConfiguration = ComposeUiNode.Companion.h
            androidx.compose.material.a_2.a(
                0, headerContent,
                k_2.c(composer, headerViewConfiguration, setViewConfiguration, composer, "composer", composer),
                composer, 2058660585
            )

            val title = state.featuredContent.title
            val style = (composer.K(LocalTypography) as AppTypography).sectionTitle
            val color = (composer.K(LocalColors) as AppColors).sectionTitleText
            // The title's first two padding values are both smallPadding (8f);
            // PlanScreenKtLoadedContent14 uses 24f for the second one.
            TextKt.b(
                title, PaddingKt.j(companion, smallPadding, smallPadding, 0.0f, 0.0f, 12), color, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528
            )

            composer.e(1935596776)

            // With isNew false, nothing is drawn between the title and the b0_2.b call.
            if (state.featuredContent.isNew) {
                ImageKt.a(
                    n0.d_2.a(R.drawable.ic_whats_new_star_plan, composer), null,
                    SizeKt.n(companion, largePadding), null, null, 0.0f, null, composer, 440, 120
                )
            }

            b0_2.b(composer)

            // Container box, laid out inline.
            val containerModifier = PaddingKt.j(companion, largePadding, 0.0f, 0.0f, 0.0f, 14)
            // The container reuses topStart and the local keys but reads fresh values for them.
            // Unlike the header, it skips composer.t() and hands every value and setter to a0_2.b
            // in one call. Its padding starts at largePadding with mask 14.
            composer.e(733328855)
            val containerMeasurePolicy = BoxKt.c(topStart, false, composer)
            composer.e(-1323940314)
            val containerDensity = composer.K(localDensity) as v0.d_2
            val containerLayoutDirection = composer.K(localLayoutDirection) as LayoutDirection
            val containerViewConfiguration = composer.K(localViewConfiguration) as ViewConfiguration
            val containerContent = LayoutKt.b(containerModifier)
            if (composer.u() !is Applier<*>) {
                androidx.compose.runtime.e_2.a()
                throw NullPointerException()
            }
            composer.r()
            if (composer.m()) {
                composer.v(constructor)
            } else {
                composer.z()
            }
            androidx.compose.material.a_2.a(
                0, containerContent,
                a0_2.b(
                    composer, composer, "composer", composer, containerMeasurePolicy, setMeasurePolicy, composer,
                    containerDensity, setDensity, composer, containerLayoutDirection, setLayoutDirection, composer,
                    containerViewConfiguration, setViewConfiguration, composer, "composer", composer
                ),
                composer, 2058660585
            )

            // PlanItemContainer gets the whole featuredContent, not only its title, and runs
            // between the container setup and the closing calls.
            PlanItemContainer(state.featuredContent, composer, 0)

            // Five composer.e calls appear above, and five closing calls follow them: b0_2.b after
            // the star and F, G, F, F here. Keep this sequence matched when adding or removing an
            // e call.
            composer.F()
            composer.G()
            composer.F()
            composer.F()
        }
    }
}
