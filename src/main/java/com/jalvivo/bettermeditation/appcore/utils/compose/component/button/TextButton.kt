/*
 * Draws a full-width borderless button that gives press feedback through an animated background
 * tint instead of a ripple. The remembered interaction source is shared between clickable and
 * collectIsPressedAsState, so a press sets the pressed flag, chooses the target tint, and
 * animateColorAsState fades to it. When enabled is false, clicks are ignored, no tint appears and
 * the text takes the placeholder color.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose.component.button

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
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
fun TextButton(
    text: String,
    enabled: Boolean = true,
    buttonSize: ButtonSize = ButtonSize.SMALL,
    paddingValues: PaddingValues = PaddingValues(all = 0.dp),
    textColor: Color = LocalColors.current.error,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressedState = interactionSource.collectIsPressedAsState()
    // Tint is the theme background color at 10% alpha while enabled and pressed; in every other
    // case the target is transparent.
    val backgroundPluse = when {
        enabled && isPressedState.value -> LocalColors.current.background.copy(alpha = 0.1f)
        else -> Color.Transparent
    }

    // On release the target returns to transparent, so the color fades back from the tint instead
    // of snapping.
    val rippleColor by animateColorAsState(backgroundPluse)
    Box(
        modifier = Modifier
            .padding(paddingValues = paddingValues)
    ) {
        // With no border, the rounded 16.dp background is the only visible shape and appears only
        // during a press; indication = null suppresses the default ripple.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = buttonSize.height)
                .background(color = rippleColor, shape = RoundedCornerShape(16.dp))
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
                    // textColor applies only when enabled; a disabled button shows the placeholder
                    // color regardless of the passed value.
                    enabled -> textColor
                    else -> LocalColors.current.placeholder
                }
            )
        }
    }
}
