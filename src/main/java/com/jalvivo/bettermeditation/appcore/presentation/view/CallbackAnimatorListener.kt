/*
 * Adapts Animator.AnimatorListener to two lambdas. End and cancel events pass the animator to
 * their callbacks, and start and repeat events do nothing.
 */
package com.jalvivo.bettermeditation.appcore.presentation.view

import android.animation.Animator

internal class CallbackAnimatorListener(
    val endCallback: (Animator) -> Unit,
    val cancelCallback: (Animator) -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) {
        endCallback(animation)
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelCallback(animation)
    }

    override fun onAnimationStart(animation: Animator) = Unit
}
