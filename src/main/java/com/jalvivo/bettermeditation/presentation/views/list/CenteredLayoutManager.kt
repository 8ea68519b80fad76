/*
 * LinearLayoutManager whose smooth scroll places the target item's centre at the centre of the
 * list instead of at an edge.
 */
package com.jalvivo.bettermeditation.presentation.views.list

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenteredLayoutManager : LinearLayoutManager {

    constructor(context: Context, orientation: Int) :
            super(context, orientation, false)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes)

    override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State,
            position: Int
    ) {
        val context = recyclerView.context
        val smoothScroller = CenteredSmoothScroller(context)
        // Negative positions are clamped to 0; the scroller's calculateDtToFit does the centring.
        smoothScroller.targetPosition = if (position < 0) 0 else position
        startSmoothScroll(smoothScroller)
    }

    private class CenteredSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * Returns box centre minus view centre and ignores snapPreference: box 0..1000 and view
         * 1200..1400 give 500 - 1300 = -800, moving the item 800 px toward the start.
         */
        override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
        ): Int = (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart)

        /**
         * With metrics present, each pixel takes 100 / densityDpi ms, so at 400 dpi a 1000 px
         * scroll lasts about 250 ms.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float =
                if (displayMetrics == null) 25f / displayMetrics!!.densityDpi else 100f / displayMetrics!!.densityDpi
    }
}
