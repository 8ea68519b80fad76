package com.jalvivo.bettermeditation.presentation.screens.home

import android.view.View
import androidx.core.view.u1_2
import com.jalvivo.bettermeditation.R
import rq.g_2
import rq.j_2

class HomeInsetsListener(private val activity: HomeActivity) : g_2 {
    override fun a(view: View, insets: u1_2, initialState: j_2) {
        // 2 selects the navigation bar insets
        val navBarInsets = insets.a(2)
        // Only the bottom padding changes, taking the navigation bar inset. The other sides keep
        // their current padding.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            navBarInsets.d
        )
        val bottomSheetBehavior = activity.bottomSheetBehavior
        // For example, a 56 px peek_height and a 120 px view give 176 px.
        bottomSheetBehavior.B(
            activity.resources.getDimensionPixelSize(R.dimen.peek_height) + view.height
        )
    }
}
