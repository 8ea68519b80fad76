/*
 * Sizes every child to an equal share of the RecyclerView's inner size along its orientation, and
 * turns off scrolling both ways. All three params factories pass through setChildSpanSize, so
 * default, converted and XML-inflated params are sized the same way. The size uses the width,
 * height, padding and itemCount current when the params are created.
 */
package com.jalvivo.bettermeditation.appcore.utils.view.listeners

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class SpanningLinearLayoutManager(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Accepting every params object means RecyclerView keeps a child's existing params rather than
     * generating new ones, so the equal share is applied only when params are first generated.
     */
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams) = lp != null

    /**
     * With each child filling its share of the visible area, all items fit on screen and no scroll
     * is needed.
     */
    override fun canScrollVertically(): Boolean = false
    override fun canScrollHorizontally(): Boolean = false

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams = super.generateDefaultLayoutParams().apply {
        setChildSpanSize(this)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams = super.generateLayoutParams(lp).apply {
        setChildSpanSize(this)
    }

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams = RecyclerView.LayoutParams(c, attrs).apply {
        setChildSpanSize(this)
    }

    // Gives each child an equal share of the available space along the layout direction.
    private fun setChildSpanSize(layoutParams: RecyclerView.LayoutParams) {
        when (orientation) {
            VERTICAL -> {
                // Size and item count are read when params are generated. With 900 px inner height
                // and 2 items, each child gets 900 / 2 = 450 px.
                layoutParams.height = (height - paddingBottom - paddingTop).toDouble().div(itemCount).roundToInt()
            }
            // Rounds to the nearest pixel: a 1000 px width with 20 px padding on each side and 3
            // items gives 960 / 3 = 320 px, while 1000 / 3 = 333.33 gives 333 px.
            HORIZONTAL -> {
                layoutParams.width = (width - paddingRight - paddingLeft).toDouble().div(itemCount).roundToInt()
            }
        }
    }
}
