/*
 * Draws a text episode screen: a header and body inside a sheet that can be scrolled and swiped
 * vertically, wrapped in a container that fades its edges. The scroll and swipe states are
 * remembered here and passed both to the animated edge paddings and to the expandable container,
 * so the fades follow what the container moves. Swipe progress from the container is written into
 * the caller's mutable state.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.lannorix.screens.episode.composable.ExpandableStoryContainer
import com.jalvivo.bettermeditation.lannorix.screens.episode.composable.FadeOutContainer
import com.jalvivo.bettermeditation.lannorix.screens.episode.composable.VerticalSwipeableState

internal class TextStoryContent(
    private val swipeProgress: MutableState<Float>,
    private val state: EpisodeState2.Screen.Text
) : @Composable (Composer?, Int) -> Unit {
    @Composable override fun invoke(composer: Composer?, int: Int) {
        // When the flags show the inputs are unchanged and the composer allows skipping, the
        // previous output is kept and nothing below runs.
        if ((int and 0xb) == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            val scrollState: ScrollState = rememberScrollState()
            // The sheet starts collapsed and settles with a fairly soft spring of stiffness 200.
            val swipeableState = rememberSwipeableState(initialValue = VerticalSwipeableState.Collapsed, animationSpec = spring(stiffness = 200f))
            // The top fade grows to 48dp once the text has scrolled even 1px away from the top,
            // and shrinks back to 0 at the top.
            val paddingTop = animateDpAsState(targetValue = (if (scrollState.value > 0) 48 else 0).dp).value
            // Fade out at the bottom unless the sheet is being swiped or the text is scrolled to its end.
            val paddingBottom = animateDpAsState(targetValue = (if (!(swipeableState.offset.value > 0f) && (!((scrollState.value.toFloat() >= 0.0f) && (scrollState.value < scrollState.maxValue) && (scrollState.maxValue != Int.MAX_VALUE)))) 0 else 100).dp).value
            // Both animated paddings go to the fade container, whose content is the expandable
            // story below.
            FadeOutContainer(paddingTop, paddingBottom, null, composableLambda(composer!!, -211333470, true) { _: Any, composer: Composer?, int: Int ->
                if ((int and 0x51) == 16 && composer!!.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Keyed on swipeProgress, so the same callback is reused unless another state
                    // object is passed in.
                    val onSwipe = remember(swipeProgress) { { progress: Float -> swipeProgress.value = progress } }
                    // Gets the same scroll and swipe states that the paddings above read.
                    ExpandableStoryContainer(null, scrollState, swipeableState, onSwipe, 0f, composableLambda(composer!!, -877283975, true) { _: Any, composer: Composer?, int: Int ->
                        if ((int and 0x51) == 16 && composer!!.skipping) {
                            composer.skipToGroupEnd()
                        } else {
                            // Fills the sheet with 16dp side margins and stacks the texts from the
                            // top, centred horizontally.
                            Column(modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                                Text(text = state.header, color = LocalColors.current.error, style = LocalTypography.current.subtitle2)
                                Spacer(Modifier.height(16.dp))
                                Text(text = state.text, color = LocalColors.current.error, style = LocalTypography.current.headlineMedium)
                                // Reserves 24dp plus the navigation bar insets so the last line
                                // can scroll clear of the system bar.
                                Spacer(Modifier.padding(bottom = 24.dp).navigationBarsPadding(start = true, end = true, bottom = true))
                            }
                        }
                    }, composer, 196608, 17)
                }
            }, composer, 3072, 4)
        }
    }
}
