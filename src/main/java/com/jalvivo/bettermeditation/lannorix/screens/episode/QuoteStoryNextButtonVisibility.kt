/*
 * Adapts the untyped three-argument n_2 invoke to a typed overload. The typed overload renders an
 * AccentButton labelled from state.button, with state.next.onClick as its click handler.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import com.jalvivo.bettermeditation.appcore.utils.compose.component.button.AccentButton
import nr.n_2

internal class QuoteStoryNextButtonVisibility(
    private val state: EpisodeState.Screen.Quote
) : n_2 {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // Casts throw ClassCastException on mismatched arguments, and o2 may be any Number because
        // it is narrowed with toInt.
        invoke(o as AnimatedVisibilityScope, o1 as Composer, (o2 as Number).toInt())
        return Unit
    }

    fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // 126: default-argument mask
        AccentButton(state.button, null, false, false, null, null, 0L, state.next.onClick, composer, 0, 126)
    }
}
