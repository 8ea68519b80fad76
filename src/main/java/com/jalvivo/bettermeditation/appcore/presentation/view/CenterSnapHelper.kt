package com.jalvivo.bettermeditation.appcore.presentation.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper

internal class CenterSnapHelper : LinearSnapHelper() {
    /**
     * Returns the child whose adjusted center is closest to the reference center. It returns null
     * when there are no children.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val helper = OrientationHelper.createHorizontalHelper(layoutManager)
        val itemCount = layoutManager.childCount

        if (itemCount == 0) {
            return null
        }
        // Center position of the RecyclerView, in pixels
        val center: Int = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }

        var centerView: View? = null
        // Starting at MAX_VALUE means the first child always becomes the initial candidate.
        var minDistance = Integer.MAX_VALUE

        // Split on start and end position
        for (i in 0 until itemCount) {
            val itemView = layoutManager.getChildAt(i)
            // With two or fewer children, each child is adjusted by half of its measurement, so no edge
            // is special-cased.
            val fewItems = itemCount <= 2

            val itemSize = if (fewItems) {
                helper.getDecoratedMeasurement(
                    itemView
                ) / 2
            } else {
                // Center the position that has first appearing item on start and
                // last appearing view on end and center position on other
                when (i) {
                    0 -> helper.getDecoratedMeasurement(itemView)
                    // The last child gets no offset, so it is compared by its decorated start alone.
                    itemCount - 1 -> 0
                    else -> helper.getDecoratedMeasurement(itemView) / 2
                }
            }

            val itemCenter: Int = helper.getDecoratedStart(itemView) + itemSize
            val distance: Int = Math.abs(itemCenter - center)

            // The comparison is strict, so when two distances tie, the lower index wins.
            if (distance < minDistance) {
                minDistance = distance
                centerView = itemView
            }
        }
        return centerView
    }
}
