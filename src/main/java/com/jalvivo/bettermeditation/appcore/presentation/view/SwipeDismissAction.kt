/*
 * Cancels the banner's running animations, then removes the binding's root view from the banner's
 * container.
 */
package com.jalvivo.bettermeditation.appcore.presentation.view

import binding.RootBinding

internal class SwipeDismissAction<B : RootBinding>(
    private val swipeBanner: SwipeBanner<B>,
    private val binding: B
) : () -> Unit {
    override fun invoke() {
        swipeBanner.animations.cancel()
        swipeBanner.container.removeView(binding.root)
    }
}
