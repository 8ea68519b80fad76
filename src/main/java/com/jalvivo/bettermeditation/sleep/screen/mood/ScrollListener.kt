package com.jalvivo.bettermeditation.sleep.screen.mood

import android.view.View
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.sleep.databinding.MoodFragmentBinding

/** Slides the collapsed toolbar in as the page scrolls past the toolbar's height. */
class ScrollListener(
    private val fragment: MoodFragment,
    private val binding: MoodFragmentBinding
) : View.OnScrollChangeListener {

    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val toolbarHeight = fragment.resources.getDimension(R.dimen.toolbar_height)
        binding.toolbarCollapsed.translationY = minOf(0f, scrollY - toolbarHeight)
    }
}
