/*
 * Gives animator listeners empty, final start, repeat and cancel handlers, so subclasses implement
 * only onAnimationEnd.
 */
package com.jalvivo.bettermeditation.appcore.utils.view

import android.animation.Animator

abstract class AnimatorListenerStub : Animator.AnimatorListener {

    final override fun onAnimationRepeat(animator: Animator) {
    }

    final override fun onAnimationCancel(animator: Animator) {
    }

    final override fun onAnimationStart(animator: Animator) {
    }
}
