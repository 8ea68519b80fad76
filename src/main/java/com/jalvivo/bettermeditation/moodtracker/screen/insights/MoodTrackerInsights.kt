/*
 * Renders a rounded, tappable insights card with a circular progress ring and icon on the left and
 * a title and description stacked beside it. MoodTrackerInsights takes every displayed value from
 * the view state and hands the progress and icon to Insights. Insights overlaps its ring and icon
 * by stacking them in one Box.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.insights

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onClick
import com.jalvivo.bettermeditation.moodtracker.screen.MoodTrackerInsightsViewState

@Composable
fun Insights(
    modifier: Modifier,
    progress: Float,
    icon: Int
) {
    // Box paints its children in declaration order, so each later child is drawn over the earlier
    // ones.
    Box(modifier = modifier) {
        // This full ring in the secondary color serves as the track; with progress 0.25 the next
        // indicator draws a quarter arc in primary on top of it.
        CircularProgressIndicator(
            progress = 1f,
            modifier = Modifier.fillMaxSize(),
            color = LocalColors.current.secondary,
            strokeWidth = 8.dp
        )
        CircularProgressIndicator(
            progress = progress,
            modifier = Modifier.fillMaxSize(),
            color = LocalColors.current.primary,
            strokeWidth = 8.dp
        )
        // A null content description means accessibility services skip the icon.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = LocalColors.current.background
        )
    }
}

@Composable
fun MoodTrackerInsights(
    modifier: Modifier = Modifier,
    state: MoodTrackerInsightsViewState
) {
    // The handler is resolved once here and the clickable lambda below only invokes it, so the
    // whole card, not just the ring, reacts to taps.
    val onInsightsClick = state.onInsightsClick.onClick()
    Row(
        modifier = modifier
            .background(color = LocalColors.current.disabled, shape = RoundedCornerShape(16.dp))
            .clickable { onInsightsClick() }
    ) {
        // An 84dp size minus 16dp padding on each side leaves a 52dp square, which both indicators
        // fill through fillMaxSize.
        Insights(
            modifier = Modifier
                .size(84.dp)
                .padding(16.dp),
            progress = state.progress,
            icon = state.circularIcon
        )

        // fillMaxWidth on each text takes the width left after the ring, and the end padding keeps
        // the text 16dp from the card edge.
        Column(modifier = Modifier.align(Alignment.CenterVertically)) {
            Text(
                text = state.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp),
                color = LocalColors.current.error,
                style = LocalTypography.current.bodyAccent
            )
            Text(
                text = state.description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp),
                color = LocalColors.current.background,
                style = LocalTypography.current.subheadMedium
            )
        }
    }
}
