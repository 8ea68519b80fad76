package com.jalvivo.bettermeditation.appcore.presentation.view

import androidx.viewbinding.ViewBinding

internal class SwipeDismissAction<B : ViewBinding>(
    private val swipeBanner: BaseSwipingSnackBar<B>,
    private val binding: B
) : () -> Unit {
    override fun invoke() {
        // Animations are cancelled first so none keep running on the removed view.
        swipeBanner.animations.cancel()
        swipeBanner.container.removeView(binding.root)
    }
}
