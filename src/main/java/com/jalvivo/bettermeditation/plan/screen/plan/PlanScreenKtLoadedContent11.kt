/*
 * Renders one lazy-list row of the loaded plan screen. The row shows the todayTime string in the
 * header typography and headerText color, followed by an element built from SizeKt.n(…, 100f) and
 * wrapped by WindowInsetsPadding_androidKt.b.
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.jalvivo.bettermeditation.appcore.base.theme.AppColors
import com.jalvivo.bettermeditation.appcore.base.theme.AppTypography
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import nr.n_2

internal class PlanScreenKtLoadedContent11(private val state: ContentState.LoadedState) :
    n_2<LazyItemScope, Composer, Int, Unit> {

    override operator fun invoke(item: LazyItemScope, composer: Composer, it: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping.
        if ((it and 0x51) == 16 && composer.s()) {
            composer.x()
        } else {
            // state is fixed at construction, so this row always shows the todayTime of the
            // LoadedState it was built with.
            val text = state.todayTime
            val style = (composer.K(LocalTypography) as AppTypography).header
            val color = (composer.K(LocalColors) as AppColors).headerText
            val companion = Modifier.Companion.a
            TextKt.b(
                text, PaddingKt.j(companion, 16f, 0.0f, 0.0f, 0.0f, 14), color, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528
            )

            // The 100f element comes after the text, with its own bare Modifier.Companion chain.
            k0_2.a(WindowInsetsPadding_androidKt.b(SizeKt.n(companion, 100f)), composer, 0)
        }
    }
}
