/*
 * Fades the sounds header controls in step with how far the app bar has collapsed.
 */
package com.jalvivo.bettermeditation.presentation.screens.sounds

import app.ui.binding.SoundsListFragmentBinding
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class SoundsAppBarOffsetListener(val binding: SoundsListFragmentBinding) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The offset runs from 0 when expanded to minus the scroll range when collapsed, so offset
        // -150 with range 300 gives alpha 0.5 and a full collapse gives 0.
        val progress = 1 - abs(verticalOffset).toFloat() / binding.appbarLayout.totalScrollRange
        binding.run {
            titleView.alpha = progress
            subtitleView.alpha = progress
            closeButton.alpha = progress
            infoButton.alpha = progress
        }
    }
}
