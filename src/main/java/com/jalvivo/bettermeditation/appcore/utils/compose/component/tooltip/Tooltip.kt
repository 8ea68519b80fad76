/*
 * Shows a tooltip card in a ConstraintLayout, placed just below a given horizontal anchor and
 * centered in the parent. It animates between the tooltip values held by a TooltipTransitionState.
 * When the state's tooltip value changes, AnimatedContent swaps the old content for the new one
 * using the state's enter and exit transitions, and a null tooltip draws nothing. TooltipCard
 * draws an upward triangle arrow above a rounded, clickable card that holds the title and the
 * description. The card's click handler comes from calling onClick() on the tooltip's action.
 */
package com.jalvivo.bettermeditation.appcore.utils.compose.component.tooltip

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.TriangleShape
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onClick
import androidx.compose.foundation.shape.RoundedCornerShape

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun ConstraintLayoutScope.Tooltip(
    modifier: Modifier = Modifier,
    state: TooltipTransitionState,
    anchor: ConstraintLayoutBaseScope.HorizontalAnchor,
) {
    val tooltipRef = createRef()
    // The top links to the anchor so the arrow starts right under it; horizontal centering follows
    // the parent, not the anchor.
    val tooltipModifier = modifier.constrainAs(tooltipRef) {
        top.linkTo(anchor)
        centerHorizontallyTo(parent)
    }

    // Reading the state's value here makes every assignment to it recompose and start a
    // transition; setting null animates the current card out to empty content.
    AnimatedContent(
        targetState = state.tooltip.value,
        modifier = tooltipModifier,
        transitionSpec = { state.enter with state.exit },
        content = { tooltip ->
            tooltip?.let {
                TooltipCard(
                    modifier = Modifier.padding(horizontal = 32.dp),
                    title = it.title,
                    description = it.description,
                    onClick = it.clickAction.onClick(),
                )
            }
        },
    )
}

@Composable
fun TooltipCard(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    onClick: () -> Unit = {},
) {
    // fillMaxWidth comes before the caller's modifier, so padding passed in (32.dp from Tooltip)
    // insets the card from the full width.
    Box(modifier = Modifier.fillMaxWidth().then(modifier)) {
        // Arrow pointing up at the anchor
        Box(
            modifier = Modifier
                .size(17.dp, 9.dp)
                .align(Alignment.TopCenter)
                .background(LocalColors.current.primary, TriangleShape),
        )

        // The 9.dp top padding equals the arrow's height, so the card begins exactly where the
        // triangle ends.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 9.dp)
                .background(LocalColors.current.primary, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp)) // let ripple respect rounded corners
                .clickable(
                    MutableInteractionSource(),
                    ripple(),
                    onClick = onClick,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 16.dp spacers at the top and bottom act as the card's vertical padding, with
            // 4.dp between the title and the description.
            Spacer(Modifier.height(16.dp))
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = LocalColors.current.error,
                style = LocalTypography.current.bodyAccent,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = description,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = LocalColors.current.error,
                style = LocalTypography.current.subheadSemibold,
            )
            Spacer(Modifier.height(16.dp))
        }
    }
}
