/*
 * On each animation frame, applies the animator's current Int color to both the content layout and
 * the header background, keeping them in step.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.preview

import android.animation.ValueAnimator

class ColorAnimatorListener(@JvmField val fragment: MomentPreviewFragment) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        fragment.binding.contentLayout.setBackgroundColor(value)
        fragment.binding.momentHeaderView.setBackgroundColor(value)
    }
}
