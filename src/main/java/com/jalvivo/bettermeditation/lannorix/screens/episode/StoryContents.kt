/*
 * Compose bodies for three story screens: text, question and quote. TextContent and
 * QuestionContent both stack their content against the bottom of a full-screen column.
 * QuestionContent gives every answer button its own remembered background and text colours and
 * hands both states to AnswerClickLambda, which can change them when the answer is clicked.
 * QuoteContent centres a Lottie animation above a header and text. Below them it shows either the
 * next and share controls or, when captured, the watermark.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.applyDefaultGradientBackground

/*
 * The bodies of the text, question and quote stories.
 */

@Composable
fun TextContent(state: EpisodeState2.Screen.Text, swipeProgress: MutableState<Float>) {
    // Arrangement.Bottom pushes the children to the lower edge of the padded full-size column, and
    // the final 24dp spacer keeps them off that edge.
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Bottom
    ) {
        Text(text = state.header, color = LocalColors.current.primary, style = LocalTypography.current.subtitle2)
        Spacer(Modifier.height(16.dp))
        Text(text = state.text, color = LocalColors.current.primary, style = LocalTypography.current.headlineMedium)
        Spacer(Modifier.height(24.dp))
    }
}

@Composable
fun QuestionContent(state: EpisodeState2.Screen.Question, backgroundAlpha: MutableState<Float>) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Bottom
    ) {
        // The description below uses the same error colour at 60% alpha (Color.copy's first
        // argument), so it reads as secondary to the question.
        Text(text = state.question, color = LocalColors.current.error, style = LocalTypography.current.headlineMedium)
        Spacer(Modifier.height(4.dp))
        Text(text = state.description, color = LocalColors.current.error.copy(.6f), style = LocalTypography.current.subheadMedium)
        Spacer(Modifier.height(16.dp))
        // The remember calls inside this loop are tied to their call position, so each answer's
        // colours survive recomposition only while the answers keep the same order and count.
        for (answer in state.answers) {
            // Each answer keeps its own colours; a wrong one turns red when chosen (AnswerClickLambda).
            val bgColor = remember { mutableStateOf(Color(0xFF303030)) }
            val textColor = remember { mutableStateOf(Color(0xFFDDE7FF)) }
            // The background comes from bgColor.value, so when AnswerClickLambda writes a new
            // colour, the button recomposes with it. A null elevation drops the default shadow.
            Button(
                onClick = AnswerClickLambda(answer, bgColor, textColor, state),
                modifier = Modifier.size(120.dp, 48.dp),
                elevation = null,
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = bgColor.value)
            ) { Text(text = answer.text, color = textColor.value, style = LocalTypography.current.body) }
            Spacer(Modifier.height(4.dp))
        }
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * The composition is passed to LottieAnimation as is, and may be null.
 */
@Composable
fun QuoteContent(composition: LottieComposition?, state: EpisodeState2.Screen.Quote, captured: Boolean) {
    // The gradient is applied before the padding, so it also fills the 16dp margin around the
    // centred content.
    Column(
        modifier = Modifier.fillMaxSize().applyDefaultGradientBackground().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LottieAnimation(composition = composition, modifier = Modifier.fillMaxWidth().height(120.dp))
        Text(state.header, color = LocalColors.current.primary.copy(alpha = 0.6f), textAlign = TextAlign.Center, style = LocalTypography.current.subheadMedium)
        Spacer(Modifier.height(16.dp))
        Text(state.text, color = LocalColors.current.primary, textAlign = TextAlign.Center, style = LocalTypography.current.headlineMedium)
        Spacer(Modifier.height(24.dp))
        // The captured image carries the watermark in place of the controls.
        if (captured) {
            WaterMark()
        } else {
            // Both clicks read the action from state when the click happens, so a newer state's
            // lambdas are used without rebuilding these buttons.
            Button(onClick = { state.nextClicked.action.invoke() }) { Text(state.button) }
            ShareButton(onClick = { state.shareClicked.action.invoke() })
        }
    }
}
