/*
 * Forwards each frame's float value from a ValueAnimator to a Flowable emitter, and stops once the
 * subscriber has cancelled.
 */
package com.jalvivo.bettermeditation.appcore.presentation.view

import android.animation.ValueAnimator
import io.reactivex.FlowableEmitter

class AnimatedValueForwarder(private val emitter: FlowableEmitter<Float>) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!emitter.isCancelled) {
            emitter.onNext(animation.animatedValue as Float)
        }
    }
}
