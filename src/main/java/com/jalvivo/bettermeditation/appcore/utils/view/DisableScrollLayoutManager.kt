package com.jalvivo.bettermeditation.appcore.utils.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Linear layout manager whose scrolling along its orientation is allowed only while [scrollEnabled] is set.
 */
class DisableScrollLayoutManager(context: Context) : LinearLayoutManager(context) {

    /**
     * Starts false, so the list cannot scroll until this is enabled.
     */
    var scrollEnabled: Boolean = false

    /**
     * Only the axis matching the orientation is gated; the cross axis keeps the default.
     */
    override fun canScrollHorizontally(): Boolean {
        if (orientation == VERTICAL) {
            return super.canScrollHorizontally()
        }
        return scrollEnabled
    }

    override fun canScrollVertically(): Boolean {
        if (orientation == VERTICAL) {
            return scrollEnabled
        }
        return super.canScrollVertically()
    }
}
