/*
 * Builds and starts a new float ValueAnimator for each subscriber, using the shared interpolator
 * and the given duration. Every frame value is emitted, and the stream completes when the
 * animation ends or is cancelled. Cancelling the subscription cancels the running animator.
 */
package com.jalvivo.bettermeditation.appcore.presentation.view

import android.animation.Animator
import android.animation.ValueAnimator
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

internal class AnimatorFlowableSource(
    private val startValue: Float,
    private val endValue: Float,
    private val config: InterpolatorHolder,
    private val duration: Long
) : FlowableOnSubscribe<Float> {
    override fun subscribe(emitter: FlowableEmitter<Float>) {
        val animator = ValueAnimator.ofFloat(startValue, endValue)
            .apply {
                interpolator = config.interpolator
                addUpdateListener(AnimatedValueForwarder(emitter))
                // Completes the stream when the animation ends or is cancelled
                val complete: (Animator) -> Unit = { emitter.onComplete() }
                addListener(CallbackAnimatorListener(complete, complete))
                emitter.setCancellable { cancel() }
                setDuration(this@AnimatorFlowableSource.duration)
            }

        // The animator starts only after all listeners and the cancellable are attached, so no
        // frame or end event can be missed.
        animator.start()
    }
}
