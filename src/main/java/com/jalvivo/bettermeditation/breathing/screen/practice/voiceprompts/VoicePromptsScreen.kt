/*
 * Renders a panel with rounded top corners that lists voice prompt options taken from a
 * State<VoicePrompt>. VoicePromptsScreen reads the state and passes a Content value, with both
 * callbacks, to Content, which places a strip, a title, a close icon and a column of Option rows
 * in a ConstraintLayout. Each row reports its own Option through optionSelected. The screen keeps
 * no selection of its own: the check mark follows Option.isSelected, so a tap changes nothing on
 * screen until the caller supplies a new state.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice.voiceprompts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.AppTheme
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.google.accompanist.insets.ProvideWindowInsets

/**
 * Both callbacks default to empty lambdas, so a caller that omits them gets a close icon and rows
 * that do nothing when tapped.
 */
@Composable
internal fun VoicePromptsScreen(
    state: State<VoicePrompt>,
    closeClicked: () -> Unit = {},
    optionSelected: (Option) -> Unit = {}
) {
    AppTheme {
        ProvideWindowInsets {
            // Reading state.value here makes the screen recompose when the State changes. Binding
            // it to a local val is what allows the smart cast to VoicePrompt.Content.
            when (val value = state.value) {
                // Empty draws nothing inside the theme and insets wrappers.
                VoicePrompt.Empty -> Unit
                is VoicePrompt.Content -> Content(value, closeClicked, optionSelected)
            }
        }
    }
}

@Composable
private fun Content(
    state: VoicePrompt.Content,
    closeClicked: () -> Unit,
    optionSelected: (Option) -> Unit
) {
    // Background comes before padding, so the colour and the 12.dp top corners cover the whole
    // panel while the padding insets only the children.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = LocalColors.current.secondary,
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            ).padding(
                start = 16.dp,
                top = 6.dp,
                end = 16.dp,
                bottom = 36.dp
            )
    ) {
        // Each of the four references is attached to one child through constrainAs below.
        val (controlStrip, title, closeBtn, options) = createRefs()

        Box(
            modifier = Modifier
                .size(width = 40.dp, height = 4.dp)
                .background(
                    color = LocalColors.current.error.copy(alpha = 0.2f),
                    shape = RoundedCornerShape(2.dp)
                )
                .constrainAs(controlStrip) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                }
        )

        Text(
            text = stringResource(id = R.string.voice_prompts_title),
            color = LocalColors.current.error,
            style = LocalTypography.current.headlineSemibold,
            modifier = Modifier.constrainAs(title) {
                // The title starts 12.dp below the strip and ends 16.dp before the close icon.
                // fillToConstraints sets its width to that span, so long text wraps instead of
                // running under the icon.
                top.linkTo(controlStrip.bottom, margin = 12.dp)
                linkTo(start = parent.start, end = closeBtn.start, endMargin = 16.dp)
                width = Dimension.fillToConstraints
            }
        )

        // Background is applied before padding(8.dp), so the translucent circle extends 8.dp
        // beyond the icon on every side.
        Icon(
            painter = painterResource(id = R.drawable.ic_close_16),
            contentDescription = null,
            tint = Color.White,
            modifier = Modifier
                .background(
                    color = Color.White.copy(alpha = 0.1f),
                    shape = CircleShape,
                )
                .padding(8.dp)
                .clickable { closeClicked() }
                .constrainAs(closeBtn) {
                    // The icon is centred on the title rather than on the parent, so it stays
                    // level with the title if the title wraps.
                    centerVerticallyTo(title)
                    end.linkTo(parent.end)
                }
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(options) {
                    // Only the top edge is constrained; fillMaxWidth gives the column its full
                    // width.
                    top.linkTo(title.bottom, margin = 20.dp)
                },
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // One row is drawn per option, in list order. An empty list leaves the column blank.
            state.options.forEach { option ->
                Option(
                    option = option,
                    clicked = { optionSelected(option) }
                )
            }
        }
    }
}

@Composable
private fun Option(option: Option, clicked: () -> Unit) {
    // Applying clip before clickable keeps the ripple inside the 16.dp rounded shape. Because
    // padding comes last, the whole padded row responds to taps, and the row is never shorter than
    // 48.dp.
    Row(
        modifier = Modifier
            .defaultMinSize(minHeight = 48.dp)
            .background(
                color = LocalColors.current.error.copy(alpha = 0.05f),
                shape = RoundedCornerShape(16.dp)
            )
            .clip(RoundedCornerShape(16.dp))
            .clickable { clicked() }
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width left over, which pushes the check icon to the
        // end of the row.
        Text(
            text = stringResource(option.titleId),
            style = LocalTypography.current.bodyAccent,
            color = if (option.isSelected) LocalColors.current.error else LocalColors.current.background,
            modifier = Modifier
                .weight(1f)
        )
        // The icon is shown only on selected rows; on other rows the text takes the full width.
        if (option.isSelected) {
            Icon(
                painter = painterResource(id = R.drawable.ic_done_24),
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.padding(start = 16.dp)
            )
        }
    }
}
