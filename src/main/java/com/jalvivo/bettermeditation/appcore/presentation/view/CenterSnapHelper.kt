package com.jalvivo.bettermeditation.appcore.presentation.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.s_2
import androidx.recyclerview.widget.w_2

internal class CenterSnapHelper : s_2() {
    /**
     * Returns the child whose adjusted center is closest to the reference center. It returns null
     * when there are no children.
     */
    override fun d(layoutManager: RecyclerView.LayoutManager): View? {
        val helper = w_2(layoutManager)
        val itemCount = layoutManager.H()

        if (itemCount == 0) {
            return null
        }
        // Center position of the RecyclerView, in pixels
        val center: Int = if (layoutManager.b?.p == true) {
            helper.k() + helper.l() / 2
        } else {
            helper.a.y / 2
        }

        var centerView: View? = null
        // Starting at MAX_VALUE means the first child always becomes the initial candidate.
        var minDistance = Integer.MAX_VALUE

        // Split on start and end position
        for (i in 0 until itemCount) {
            val itemView = layoutManager.G(i)
            // With two or fewer children, each child is adjusted by half of helper.c, so no edge
            // is special-cased.
            val fewItems = itemCount <= 2

            val itemSize = if (fewItems) {
                helper.c(
                    itemView
                ) / 2
            } else {
                // Center the position that has first appearing item on start and
                // last appearing view on end and center position on other
                when (i) {
                    0 -> helper.c(itemView)
                    // The last child gets no offset, so it is compared by helper.e alone.
                    itemCount - 1 -> 0
                    else -> helper.c(itemView) / 2
                }
            }

            val itemCenter: Int = helper.e(itemView) + itemSize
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
