package com.jalvivo.bettermeditation.breathing.screen.list

import com.google.android.material.appbar.AppBarLayout
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.sleep.databinding.SleepTrackerFragmentBinding
import com.jalvivo.bettermeditation.sleep.screen.SleepTrackerFragment
import kotlin.math.abs

/**
 * The sleep tracker's collapsed toolbar slides in as its header collapses: shifted up by its height while the header is
 * open, in place once it is collapsed.
 */
internal class AppBarOffsetListener(
    private val fragment: SleepTrackerFragment,
    private val binding: SleepTrackerFragmentBinding,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        if (range == 0) return
        val open = 1 - abs(verticalOffset).toFloat() / range
        binding.toolbarCollapsed.translationY = -fragment.resources.getDimension(R.dimen.toolbar_height) * open
    }
}
