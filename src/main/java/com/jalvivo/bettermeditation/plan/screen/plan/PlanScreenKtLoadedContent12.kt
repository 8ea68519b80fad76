/*
 * Renders a lazy-list row holding NetworkUnAvailableCard. Its click action comes from
 * viewState.onReloadOfflineClick, converted through onClick with the current composer. The card's
 * modifier applies 1.0f through SizeKt.h and then the padding values 16f and 24f.
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onClick
import com.jalvivo.bettermeditation.uicomponents.cards.offlinecard.NetworkUnAvailableCard
import nr.n_2

internal class PlanScreenKtLoadedContent12(
    private val viewState: PlanViewState,
) : n_2<LazyItemScope, Composer, Int, Unit> {

    override operator fun invoke(item: LazyItemScope, composer: Composer, i: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping.
        if ((i and 0x51) == 16 && composer.s()) {
            composer.x()
        } else {
            // The trailing 6 is passed as the card's changed value.
            NetworkUnAvailableCard(
                PaddingKt.j(SizeKt.h(Modifier.Companion.a, 1.0f), 16f, 0.0f, 0.0f, 24f, 6),
                viewState.onReloadOfflineClick.onClick(composer),
                composer,
                6,
            )
        }
    }
}
