/*
 * Draws a full-width, rounded, clickable row whose background and text colors animate over 600 ms
 * between states, and which crossfades between a centered label and a small progress spinner. One
 * interaction source feeds both the clickable modifier and the pressed-state read, so while
 * enabled, holding the button swaps the background to a fixed pressed color. Disabling switches
 * the background to the theme border color and the text to the placeholder color, and stops
 * clicks. The row height comes from ButtonSize, and the caller's padding sits outside the
 * background.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose.component.button

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography

@Composable
fun AccentButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    buttonSize: ButtonSize = ButtonSize.SMALL,
    paddingValues: PaddingValues = PaddingValues(horizontal = 0.dp),
    textColor: Color = LocalColors.current.error,
    onClick: () -> Unit,
) {
    // Remembered so the same source lives across recompositions; it must be the instance passed to
    // clickable below, or pressed would never become true.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // Chosen on each recomposition: enabled and pressed gives the fixed color, enabled and
    // released gives theme primary, and disabled gives border whatever the press state.
    val backgroundColor by animateColorAsState(
        targetValue = if (enabled) {
            if (pressed) {
                Color(0xFF4867DF)
            } else {
                LocalColors.current.primary
            }
        } else {
            LocalColors.current.border
        },
        animationSpec = tween(durationMillis = 600),
    )
    // When disabled, the placeholder color overrides the caller's textColor.
    val contentColor by animateColorAsState(
        targetValue = if (enabled) textColor else LocalColors.current.placeholder,
        animationSpec = tween(durationMillis = 600),
    )

    // Padding is applied here rather than on the Row, so it adds space around the rounded
    // background instead of inside it.
    Box(
        modifier = modifier.padding(paddingValues),
    ) {
        // The indication passed to clickable below is null, so there is no ripple, and the
        // background color change is the only press feedback.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(buttonSize.height)
                .background(backgroundColor, RoundedCornerShape(16.dp))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    onClick = onClick
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Uses the lambda's loading value rather than isLoading, so each fading layer keeps
            // the content it was composed with during a switch.
            Crossfade(
                targetState =  isLoading,
                modifier = Modifier.fillMaxSize(),
                animationSpec = tween(durationMillis = 600),
            ) { loading ->
                Box(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    if (loading) {
                        // Drawn in the theme surface color rather than contentColor.
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(20.dp)
                                .align(Alignment.Center),
                            color = LocalColors.current.surface,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        // The 24 dp horizontal padding keeps the label clear of the rounded
                        // corners.
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 24.dp)
                                .align(Alignment.Center),
                            text = text,
                            color = contentColor,
                            style = LocalTypography.current.bodyAccent,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}
