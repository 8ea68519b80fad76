/*
 * Supplies the centered, full-size, white text views that a ViewSwitcher creates through makeView
 * and swaps between.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice

import com.jalvivo.bettermeditation.R

class TextViewFactory(private val fragment: BreathingPracticeFragment) : android.widget.ViewSwitcher.ViewFactory {
    override fun makeView(): android.view.View {
        // The fragment must be attached when makeView runs, because requireContext throws
        // otherwise.
        return android.widget.TextView(fragment.requireContext()).apply {
            layoutParams = android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT)
            gravity = android.view.Gravity.CENTER
            // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being
            // scaled a second time.
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.breath_text_size))
            setTextColor(android.graphics.Color.WHITE)
            typeface = k1.f_2.a(R.font.nunito_semibold, fragment.requireContext())
        }
    }
}
