/*
 * Wraps the expandable question story in a FadeOutContainer, given two 16 dp values, and passes
 * the shared alpha state and question state down to the inner content.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.jalvivo.bettermeditation.lannorix.screens.episode.composable.FadeOutContainer

internal class QuestionStoryFadeOutContent(
	private val backgroundAlpha: MutableState<Float>,
	private val state: EpisodeState2.Screen.Question,
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		FadeOutContainer(16.dp, 16.dp, content = QuestionStoryExpandableContent(backgroundAlpha, state))
	}
}
