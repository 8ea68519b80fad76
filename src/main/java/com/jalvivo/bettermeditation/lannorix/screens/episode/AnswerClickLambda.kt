/*
 * Click handler for one answer button: a wrong option turns the button's shared background and
 * text color states red-toned, then the option goes to answerClicked, while a correct option keeps
 * its colors.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import quiz.Option

internal class AnswerClickLambda(
	private val answer: Option,
	private val bgColor: MutableState<Color>,
	private val textColor: MutableState<Color>,
	private val state: EpisodeState2.Screen.Question,
) : Function0<Unit> {
	override fun invoke() {
		// Highlight a wrong answer before reporting the choice.
		if (!answer.isCorrect) {
			bgColor.value = Color(0xFF411F1F)
			textColor.value = Color(0xFFFF453A)
		}
		state.answerClicked.action.invoke(answer)
	}
}
