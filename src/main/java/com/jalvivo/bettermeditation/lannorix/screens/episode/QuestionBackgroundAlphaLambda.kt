/*
 * Callback that writes each alpha it receives into a shared MutableState, so any composable
 * reading that state recomposes.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.compose.runtime.MutableState

internal class QuestionBackgroundAlphaLambda(
	private val backgroundAlpha: MutableState<Float>,
) : (Float) -> Unit {
	override fun invoke(alpha: Float) {
		backgroundAlpha.value = alpha
	}
}
