/*
 * Draws a loading skeleton for a recommendation card. The card is a rounded, 94dp-tall row whose
 * left block and text bar shimmer through the Accompanist placeholder modifier, beside a fixed
 * emoji and a loading message.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.shimmer
import com.google.accompanist.placeholder.placeholder

@Composable
internal fun RecommendationCardPlaceholder() {
    // The width is 85% of the current screen width; for example, a 400dp screen gives 340dp. The
    // background paints the rounded card, and the clip that follows rounds the children, so
    // corners of the left block cannot extend past the card.
    Row(
        modifier = Modifier
            .height(94.dp)
            .width((LocalConfiguration.current.screenWidthDp * 0.85f).dp)
            .background(LocalColors.current.secondary, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
    ) {
        // The left block spans the row's height at 88dp wide. Its corners follow the order
        // top-start, top-end, bottom-end, bottom-start, so the outer-left corners are 16dp and the
        // inner corners are 4dp. With visible fixed to true, a 30%-white shimmer always sweeps
        // over it.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(88.dp)
                .placeholder(
                    visible = true,
                    color = LocalColors.current.disabled,
                    shape = RoundedCornerShape(16.dp, 4.dp, 4.dp, 16.dp),
                    highlight = PlaceholderHighlight.shimmer(Color.White.copy(alpha = 0.3f))
                )
        )
        // This column takes the height and the width left beside the 88dp block, with 16dp inset
        // on each side. Center arrangement keeps the bar and message row vertically centred in the
        // 94dp card.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // The 12dp radius exceeds half of the 12dp height, so the bar's ends render as full
            // semicircles.
            Box(
                modifier = Modifier
                    .height(12.dp)
                    .width(140.dp)
                    .placeholder(
                        visible = true,
                        color = LocalColors.current.disabled,
                        shape = RoundedCornerShape(12.dp),
                        highlight = PlaceholderHighlight.shimmer(Color.White.copy(alpha = 0.3f))
                    )
            )
            // This spacer leaves an 8dp gap between the shimmering bar and the message row.
            Spacer(modifier = Modifier.size(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null contentDescription marks the emoji as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(R.drawable.ic_meditation_emoji),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.size(6.dp))
                // The message is drawn in the theme's background colour on the secondary-coloured
                // card, and it is cut to one line with an ellipsis when it does not fit the
                // remaining width.
                Text(
                    text = stringResource(R.string.self_help_loading_message_meditation),
                    color = LocalColors.current.background,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalTypography.current.body
                )
            }
        }
    }
}
