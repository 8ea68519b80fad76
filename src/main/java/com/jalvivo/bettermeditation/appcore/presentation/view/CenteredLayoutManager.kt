/*
 * Lays items out horizontally by default and smooth-scrolls a chosen item to the middle of the
 * list. smoothScrollToPosition clamps negative positions to 0 and starts a CenteredSmoothScroller.
 * That scroller's overrides choose the centering offset and the scroll speed.
 */
package com.jalvivo.bettermeditation.appcore.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenteredLayoutManager : LinearLayoutManager {

    constructor(context: Context) : super(context, HORIZONTAL, false)

    /**
     * This four-argument signature is the one RecyclerView calls when a layout manager is named in
     * XML.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        CenteredSmoothScroller(recyclerView.context).apply {
            targetPosition = if (position < 0) 0 else position
            startSmoothScroll(this)
        }
    }

    inner class CenteredSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        // Offset that puts the view's center on the box's center
        override fun calculateDtToFit(
            viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int
        ): Int {
            // With box 0..1000 and view 100..300, this gives 500 − 200 = 300, which moves the view
            // center from 200 to 500. snapPreference is ignored.
            return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            val divider = if (displayMetrics == null) 25f else 100f
            // The result is milliseconds per pixel: at densityDpi 420, 100/420 ≈ 0.24 ms, so
            // denser screens move each pixel faster.
            return divider / displayMetrics?.densityDpi!!
        }
    }
}
