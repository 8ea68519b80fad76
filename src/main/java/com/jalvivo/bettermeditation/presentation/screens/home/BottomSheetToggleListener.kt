/*
 * Expands the activity's bottom sheet on a click, but only from the collapsed state; clicks while
 * it is expanded, hidden, dragging or settling change nothing.
 */
package com.jalvivo.bettermeditation.presentation.screens.home

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class BottomSheetToggleListener(private val activity: HomeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bottomSheetBehavior = activity.bottomSheetBehavior
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
