/*
 * Untyped-to-typed adapter built like the next-button one. It renders shareButton with
 * state.share.content, passing null, 0 and 1 for the rest.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import nr.n_2

internal class QuoteStoryShareVisibility(
    private val state: EpisodeState.Screen.Quote
) : n_2 {
  override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
    // Going through Number accepts any numeric type before narrowing to Int.
    invoke(o as AnimatedVisibilityScope, o1 as Composer, (o2 as Number).toInt())
    return Unit
  }

  fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
    shareButton(state.share.content, null, composer, 0, 1)
  }
}
