/*
 * Draws a tappable plan card in Compose: a rounded, theme-coloured ConstraintLayout holding a
 * radial gradient overlay, a remotely loaded illustration, a text column and, for locked plans, a
 * lock badge. The text column is the layout anchor. It is pinned to the card's top and bottom and
 * spans from a 16dp start margin to a 60% width guideline, so its content decides the card's
 * wrapped height. The illustration copies the column's vertical bounds and is centred on an 80%
 * guideline. Tapping anywhere runs props.onClick.action with a ripple.
 */
package com.jalvivo.bettermeditation.plan.screen.plan.card

import com.jalvivo.bettermeditation.appcore.base.theme.AppThemeAccess
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.cards.DefaultCardProps
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.compose.radialGradientBackground

/**
 * The clip comes before clickable, so the ripple stays inside the rounded corners. The background
 * is applied before the clip, so it carries its own rounded shape.
 */
@Composable
fun SmallCard(props: DefaultCardProps) = ConstraintLayout(
    modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(
            color = AppThemeAccess.colors.secondary,
            shape = RoundedCornerShape(16.dp)
        )
        .clip(shape = RoundedCornerShape(16.dp))
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(),
            onClick = props.onClick.action
        )
) {
    val (textContainer, illustration, lockIcon) = this.createRefs()
    // Guidelines are fractions of the card width, measured from the start edge. On a 300dp-wide
    // card, the illustration is centred at 240dp and the text column ends at 180dp.
    val illustrationGuideline = this.createGuidelineFromStart(fraction = 0.8f)
    val textGuideline = this.createGuidelineFromStart(fraction = 0.6f)

    // Gradient overlay filling the whole card
    Box(
        modifier = Modifier
            .constrainAs(ref = createRef()) {
                // The overlay is linked to all four parent edges and fills them. It takes the
                // card's size and adds nothing to the measured height.
                height = Dimension.fillToConstraints
                width = Dimension.fillToConstraints
                top.linkTo(anchor = parent.top)
                bottom.linkTo(anchor = parent.bottom)
                start.linkTo(anchor = parent.start)
                end.linkTo(anchor = parent.end)
            }
            .radialGradientBackground(
                listOf(
                    props.backgroundColor,
                    Color.Transparent
                ),
                1f,
                0.5f,
                150.dp
            )
    )
    // Children draw in declaration order, so the image lands over the gradient and under the text
    // and lock badge.
    Image(
        painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(props.imageUrl)
                .crossfade(true)
                .build()
        ),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier.constrainAs(ref = illustration) {
            // The top and bottom are linked to the text column with a fill height, so the image is
            // exactly as tall as the text block. The width is left to the image content, and Crop
            // fills that box.
            top.linkTo(anchor = textContainer.top)
            bottom.linkTo(anchor = textContainer.bottom)
            // Only the horizontal centre is fixed here. A wide image can extend past the card's
            // end edge, where the card's clip cuts it off.
            centerAround(illustrationGuideline)
            height = Dimension.fillToConstraints
        }
    )
    Column(
        modifier = Modifier.constrainAs(ref = textContainer) {
            // The column is centred between the parent's top and bottom. Because the card wraps
            // its content, the column's height becomes the card's height.
            top.linkTo(anchor = parent.top)
            bottom.linkTo(anchor = parent.bottom)
            linkTo(
                start = parent.start,
                end = textGuideline,
                startMargin = 16.dp,
                endMargin = 0.dp,
                bias = 0f
            )
            // The width fills the span from 16dp to the 60% guideline. Long text therefore wraps
            // inside that span instead of running under the illustration.
            width = Dimension.fillToConstraints
        }
    ) {
        Spacer(modifier = Modifier.size(size = 12.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = props.icon),
                contentDescription = null,
                modifier = Modifier.size(size = 24.dp),
                tint = props.color
            )
            Spacer(modifier = Modifier.size(size = 4.dp))
            Text(
                text = props.name,
                color = props.color,
                style = AppThemeAccess.typography.subheadMedium
            )
            Spacer(modifier = Modifier.size(size = 4.dp))
            // The beta label is pinned to the top of the row and pushed down 3dp, so it sits
            // raised beside the plan name.
            if (props.isBeta) {
                Text(
                    text = stringResource(id = R.string.beta_label),
                    style = AppThemeAccess.typography.caption,
                    color = AppThemeAccess.colors.error,
                    modifier = Modifier
                        .align(alignment = Alignment.Top)
                        .padding(top = 3.dp),
                )
            }
        }
        Spacer(modifier = Modifier.size(size = 12.dp))
        // The title and description are each capped at two lines with an ellipsis. This keeps the
        // card height bounded.
        Text(
            text = props.title,
            color = AppThemeAccess.colors.textPrimary,
            style = AppThemeAccess.typography.bodyAccent,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        Spacer(modifier = Modifier.size(size = 2.dp))
        Text(
            text = props.description,
            color = AppThemeAccess.colors.textSecondary,
            style = AppThemeAccess.typography.footnote,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        Spacer(modifier = Modifier.size(size = 16.dp))
    }
    // Lock badge in the top end corner
    if (props.locked) {
        // The lock badge is declared last, so it draws above the illustration. Its 80%-alpha
        // background lets the image show faintly behind it.
        Box(
            modifier = Modifier
                .size(size = 32.dp)
                .background(
                    color = AppThemeAccess.colors.secondary.copy(alpha = 0.8f),
                    shape = RoundedCornerShape(size = 12.dp)
                )
                .constrainAs(ref = lockIcon) {
                    // The badge is inset 4dp from the top and end edges. It has no vertical link
                    // to the column, so it does not affect the card's height.
                    top.linkTo(anchor = parent.top, margin = 4.dp)
                    end.linkTo(anchor = parent.end, margin = 4.dp)
                }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_locked_plan),
                contentDescription = null,
                tint = AppThemeAccess.colors.textPrimary,
                modifier = Modifier.align(alignment = Alignment.Center)
            )
        }
    }
}
