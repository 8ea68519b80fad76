/*
 * Writes a ValueAnimator's current value as percent text into ChatLoaderFragment's progress label,
 * so a value of 42 shows as "42%".
 */
package com.jalvivo.bettermeditation.plan.screen.chat

import android.animation.ValueAnimator

class LoaderProgressListener(val fragment: ChatLoaderFragment) : ValueAnimator.AnimatorUpdateListener {
	override fun onAnimationUpdate(animation: ValueAnimator) {
		fragment.binding.tvProgress.text = "${animation.animatedValue}%"
	}
}
