/*
 * Draws a full-width outlined button whose press feedback is a background tint rather than a
 * ripple. One remembered MutableInteractionSource is passed to clickable and also observed through
 * collectIsPressedAsState, so a press flips the pressed flag, which picks a target color that
 * animateColorAsState fades toward. The enabled flag drives click handling, border color and text
 * color together. Padding is applied by the outer Box, so it sits outside the border and the
 * tinted area.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose.component.button

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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
fun GhostButton(
    text: String,
    enabled: Boolean = true,
    buttonSize: ButtonSize = ButtonSize.SMALL,
    paddingValues: PaddingValues = PaddingValues(all = 0.dp),
    textColor: Color = LocalColors.current.error,
    onClick: () -> Unit,
) {
    // remember keeps one source across recompositions; a fresh one each time would drop the
    // pressed state and no longer match the source clickable reports to.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressedState = interactionSource.collectIsPressedAsState()
    // Target tint is primary at 10% alpha only while enabled and pressed, otherwise transparent,
    // so a disabled button never shows it.
    val backgroundPluse = when {
        enabled && isPressedState.value -> LocalColors.current.primary.copy(alpha = 0.1f)
        else -> Color.Transparent
    }

    // Animates from the previous target: a press fades from transparent toward the tint, and
    // release fades back rather than jumping.
    val rippleColor by animateColorAsState(backgroundPluse)
    Box(
        modifier = Modifier
            .padding(paddingValues = paddingValues)
    ) {
        // The background and border share the same 16.dp rounded shape, so the tint fills exactly
        // the outlined area; indication = null on clickable removes the default ripple, leaving
        // the animated tint as the only press feedback.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = buttonSize.height)
                .background(color = rippleColor, shape = RoundedCornerShape(16.dp))
                .border(
                    border = BorderStroke(
                        width = 1.dp,
                        color = when {
                            enabled -> {
                                LocalColors.current.primary
                            }

                            else -> LocalColors.current.border
                        }
                    ),
                    shape = RoundedCornerShape(16.dp)
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    onClick = onClick
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                modifier = Modifier.padding(horizontal = 24.dp),
                style = LocalTypography.current.button,
                text = text,
                textAlign = TextAlign.Center,
                color = when {
                    // textColor is used only when enabled; a disabled button always shows the
                    // placeholder color whatever value is passed.
                    enabled -> textColor
                    else -> LocalColors.current.placeholder
                }
            )
        }
    }
}
