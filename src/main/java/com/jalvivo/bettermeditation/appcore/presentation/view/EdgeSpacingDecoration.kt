/*
 * Sets horizontal offsets for RecyclerView items. Inner items get itemSpacing on both sides. The
 * first and last adapter items get an outer offset that depends on edgeSpacing and their own
 * width.
 */
package com.jalvivo.bettermeditation.appcore.presentation.view

import android.graphics.Rect
import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingDecoration(
    private val edgeSpacing: Int,
    private val itemSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(
            outRect,
            view,
            parent,
            state
        )
        // Before its first layout a view can report zero width, so it is measured without limits
        // to get its natural width.
        val viewWidth = if (view.width == 0) {
            view.measure(
                MeasureSpec.makeMeasureSpec(
                    parent.width,
                    MeasureSpec.UNSPECIFIED
                ),
                MeasureSpec.makeMeasureSpec(
                    parent.height,
                    MeasureSpec.UNSPECIFIED
                )
            )
            view.measuredWidth
        } else view.width
        // For a view that is being removed this can be NO_POSITION (-1), which falls through to
        // the plain itemSpacing case.
        val itemPosition = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: -1
        val isLast = itemPosition == parent.adapter?.itemCount?.minus(1)
        when (itemPosition) {
            // Example: with edgeSpacing 400 and a width of 100, the left offset is 200 - 50 = 150.
            // The item then spans 150 to 250, so its center sits 200 px from the start.
            0 -> outRect.set(edgeSpacing / 2 - viewWidth / 2, 0, itemSpacing, 0)
            else -> {
                when {
                    isLast && itemCount > 1 -> outRect.set(itemSpacing, 0, edgeSpacing / 2 - viewWidth / 2, 0)
                    else -> outRect.set(itemSpacing, 0, itemSpacing, 0)
                }
            }
        }

    }
}
