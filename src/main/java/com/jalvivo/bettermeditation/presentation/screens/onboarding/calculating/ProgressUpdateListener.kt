/*
 * Writes each animated value of the calculating animator to the fragment's second label as a
 * percentage, so 42 becomes "42%".
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.calculating

import android.animation.ValueAnimator

class ProgressUpdateListener(
    private val fragment: CalculatingFragment
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        fragment.binding.secondLabel.text = "${valueAnimator.animatedValue}%"
    }
}
