/*
 * Stops the collapsing toolbar from reacting to scrolls by clearing all of its scroll flags.
 */
package com.jalvivo.bettermeditation.presentation.screens.sounds

import app.ui.binding.SoundsListFragmentBinding
import com.google.android.material.appbar.AppBarLayout

class SoundsCollapseRunnable(val binding: SoundsListFragmentBinding) : Runnable {
    override fun run() {
        binding.collapsingToolbarLayout.run {
            val params = layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = 0
            // Assigning the params back asks for a new layout, so the cleared flags take effect.
            layoutParams = params
        }
    }
}
