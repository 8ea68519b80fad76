/*
 * Completes the wrapped Flowable emitter when the animator ends, unless the subscriber has already
 * cancelled.
 */
package com.jalvivo.bettermeditation.appcore.presentation.view

import android.animation.Animator
import io.reactivex.FlowableEmitter

internal class AnimatorCompleteListener(private val emitter: FlowableEmitter<Float>) : (Animator) -> Unit {

    override fun invoke(animator: Animator) {
        if (!emitter.isCancelled) emitter.onComplete()
    }
}
