/*
 * Box content that puts the question items inside an ExpandableStoryContainer and routes the
 * container's alpha changes into the shared backgroundAlpha state.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.jalvivo.bettermeditation.lannorix.screens.episode.composable.ExpandableStoryContainer

internal class QuestionStoryExpandableContent(
	private val backgroundAlpha: MutableState<Float>,
	private val state: EpisodeState2.Screen.Question,
) : @Composable BoxScope.() -> Unit {
	@Composable
	override fun invoke(scope: BoxScope) {
		// Keyed on the state object, this keeps one callback instance across recompositions and
		// makes a new one only when a different state is passed.
		val alphaLambda = remember(backgroundAlpha) { QuestionBackgroundAlphaLambda(backgroundAlpha) }
		ExpandableStoryContainer(
			onAlphaChanged = alphaLambda,
			content = QuestionStoryItemsContent(state)
		)
	}
}
