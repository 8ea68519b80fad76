/*
 * A horizontal bar of equal-width step segments separated by transparent gaps, rebuilt from
 * scratch on each updateSteps call.
 */
package com.jalvivo.bettermeditation.appcore.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.jalvivo.bettermeditation.R

internal class StepsProgressView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * Gap width between segments, read once from resources.
     */
    private val dividerSize = resources.getDimensionPixelSize(R.dimen.progress_steps_divider_size)

    init {
        orientation = HORIZONTAL
    }

    fun updateSteps(currentStep: Int, stepCount: Int, isFillSteadyState: Boolean) {
        // Clearing first keeps repeated calls from stacking old segments.
        removeAllViewsInLayout()

        repeat(stepCount) { i ->
            val stepView = View(context)
            val stepParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f)
            // Chooses the segment's drawable; e.g. with currentStep 2 of 4, steady fill activates
            // segments 0 and 1, while otherwise only segment 2 is activated.
            val background = when {
                when (isFillSteadyState) {
                    true -> i >= currentStep
                    false -> i != currentStep
                } -> R.drawable.background_step
                else -> R.drawable.background_step_activated
            }

            stepView.setBackgroundResource(background)
            stepView.layoutParams = stepParams
            addView(stepView)

            // draw divider
            if (i in 0 until (stepCount - 1)) {
                val dividerView = View(context)
                dividerView.setBackgroundResource(R.color.transparent)
                val params = LayoutParams(dividerSize, LayoutParams.MATCH_PARENT)
                dividerView.layoutParams = params
                addView(dividerView)
            }
        }

        invalidate()
    }
}
