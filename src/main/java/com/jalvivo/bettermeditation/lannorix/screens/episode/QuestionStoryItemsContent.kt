/*
 * Lays out a question screen as one column: the question headline, a dimmer description, one
 * fixed-size button per answer, and a bottom spacer padded for the navigation bars. Each button
 * owns a background state and a text color state; AnswerClickLambda writes them, while the button
 * colors and AnswerTextLambda read them, so a wrong pick recolors only that button.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography

internal class QuestionStoryItemsContent(
	private val state: EpisodeState2.Screen.Question,
) : @Composable BoxScope.() -> Unit {
	@Composable
	override fun invoke(scope: BoxScope) {
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.wrapContentHeight()
				.padding(horizontal = 16.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			Spacer(modifier = Modifier.height(16.dp))
			Text(
				text = state.question,
				color = LocalColors.current.error,
				style = LocalTypography.current.headlineMedium
			)
			Spacer(modifier = Modifier.height(4.dp))
			// Same error color at 60% alpha, so the description reads as secondary to the
			// question.
			Text(
				text = state.description,
				color = LocalColors.current.error.copy(.6f),
				style = LocalTypography.current.subheadMedium
			)

			Spacer(modifier = Modifier.height(16.dp))

			// remember inside this loop is tied to call position, so each answer's color states
			// belong to its index; if the answers list changes order or length, the states stay
			// with positions, not options.
			for (answer in state.answers) {
				// Starting colors, which AnswerClickLambda replaces when this answer is wrong.
				val bgColor = remember { mutableStateOf(Color(0xFF303030)) }
				val textColor = remember { mutableStateOf(Color(0xFFDDE7FF)) }
				// elevation = null leaves the button with no shadow, and every answer button gets
				// the same fixed 120 by 48 dp size.
				Button(
					onClick = AnswerClickLambda(answer, bgColor, textColor, state),
					modifier = Modifier.size(120.dp, 48.dp),
					elevation = null,
					shape = RoundedCornerShape(16.dp),
					colors = ButtonDefaults.buttonColors(
						backgroundColor = bgColor.value
					),
					content = AnswerTextLambda(answer, textColor)
				)
				Spacer(modifier = Modifier.height(4.dp))
			}

			// Bottom spacer with 24 dp of padding plus the navigation-bar insets on the start, end
			// and bottom, so the last answer clears the system bar.
			Spacer(modifier = Modifier
				.padding(bottom = 24.dp)
				.composed(factory = NavigationBarsPaddingModifier(bottom = true, end = true, start = true)))
		}
	}
}
