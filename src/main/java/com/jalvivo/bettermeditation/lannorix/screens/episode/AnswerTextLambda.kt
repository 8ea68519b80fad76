/*
 * Renders an answer button's label: the option text in the theme's body style, colored from a
 * state shared with the click handler.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import quiz.Option

internal class AnswerTextLambda(
	private val answer: Option,
	private val textColor: MutableState<Color>,
) : @Composable RowScope.() -> Unit {
	@Composable
	override fun invoke(scope: RowScope) {
		Text(
			text = answer.text,
			color = textColor.value,
			style = LocalTypography.current.body,
		)
	}
}
