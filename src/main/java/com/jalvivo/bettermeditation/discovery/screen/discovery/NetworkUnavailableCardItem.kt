/*
 * Composes a full-width NetworkUnAvailableCard whose click handler is built from
 * state.onReloadClicked through onClick, unless the change flags and skipping state allow
 * skipping.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onClick
import com.jalvivo.bettermeditation.uicomponents.cards.offlinecard.NetworkUnAvailableCard

internal class NetworkUnavailableCardItem(private val state: DiscoveryViewState) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // Composes when the masked flags differ from 16 or the composer isn't skipping; otherwise
        // the group ends early.
        if ((p3 and 81 != 16 || !p2.skipping)) {
            NetworkUnAvailableCard(
                PaddingKt.h(SizeKt.h(Modifier, 1f), 16f, 0f, 2),
                onClick(state.onReloadClicked, p2),
                p2,
                6
            )
        } else {
            p2.skipToGroupEnd()
        }
    }
}
