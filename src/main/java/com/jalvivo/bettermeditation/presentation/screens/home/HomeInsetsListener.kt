/*
 * Pads the view's bottom by the navigation bar inset and makes the bottom sheet peek above the
 * view.
 */
package com.jalvivo.bettermeditation.presentation.screens.home

import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.jalvivo.bettermeditation.R
import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState

internal class HomeInsetsListener(private val activity: HomeActivity) : OnApplyInsetsListener {
    override fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialState: ViewState) {
        // 2 selects the navigation bar insets
        val navBarInsets = insets.getInsets(2)
        // Only the bottom padding is replaced; the other sides keep their current padding, not the
        // values in initialState.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            navBarInsets.bottom
        )
        val bottomSheetBehavior = activity.bottomSheetBehavior
        // Peek height is the base dimension plus the view's height, e.g. 64px plus 56px gives
        // 120px; the height is the last laid-out one, which may not yet include the new padding.
        bottomSheetBehavior.setPeekHeight(
            activity.resources.getDimensionPixelSize(R.dimen.peek_height) + view.height
        )
    }
}
