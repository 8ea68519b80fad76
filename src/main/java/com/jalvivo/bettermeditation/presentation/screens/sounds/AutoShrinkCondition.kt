package com.jalvivo.bettermeditation.presentation.screens.sounds

import app.ui.binding.SoundsListFragmentBinding
import com.google.android.material.appbar.AppBarLayout

/**
 * The app bar collapses on scroll (flags 19, as the error state sets them) only while the list is longer than its
 * room; a list that fits keeps the bar still (flags 0, as SoundsCollapseRunnable clears them).
 */
fun SoundsListFragmentBinding.autoShrinkCondition() {
    val params = collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams
    val flags = if (soundsList.canScrollVertically(1) || soundsList.canScrollVertically(-1)) 19 else 0
    if (params.scrollFlags != flags) {
        params.scrollFlags = flags
        collapsingToolbarLayout.layoutParams = params
    }
}
