/*
 * Builds a full-screen loader view for a context. It inflates the layout, binds it, and starts
 * fade-in on both the background and the loader.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import binding.LayoutLoaderFullscreenBinding
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.fadeIn

private object LoaderFrameFactory : (Context) -> FrameLayout {
    override fun invoke(context: Context): FrameLayout =
        LayoutLoaderFullscreenBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.layout_loader_fullscreen,
                null,
                false,
            )
        ).apply {
            loaderBackground.fadeIn()
            loader.fadeIn()
        }.root
}
