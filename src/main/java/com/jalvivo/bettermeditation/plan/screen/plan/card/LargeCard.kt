/*
 * Renders a tappable plan card in Compose: a rounded, theme-colored ConstraintLayout whose click
 * runs props.onClick.action. A top-anchored column holds a header (icon, name and an optional beta
 * label), a title, a description and an image loaded by Coil. A radial-gradient box is constrained
 * to the column's top and bottom, so it stretches with the column's height. When props.locked is
 * true, a translucent lock badge is pinned near the top-end corner. Children draw in the order
 * they are emitted, so the gradient sits beneath the text and the badge sits above it.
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.compose.radialGradientBackground

import app.cards.DefaultCardProps

/**
 * The background is drawn with its own rounded shape, while the clip placed before clickable keeps
 * the ripple and the children inside the 16dp corners.
 */
@Composable
fun LargeCard(props: DefaultCardProps) = ConstraintLayout(
    modifier = Modifier
        .fillMaxWidth()
        .background(AppThemeAccess.colors.secondary, RoundedCornerShape(16.dp))
        .clip(RoundedCornerShape(16.dp))
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(),
            onClick = props.onClick.action
        )
) {
    // All three references are created up front so the gradient box can link to textContainer
    // before the Column that owns it is declared.
    val (textContainer, imageRef, lockRef) = createRefs()
    Box(
        modifier = Modifier
            .constrainAs(imageRef) {
                // Filling the constraints makes the gradient span exactly from the column's top to
                // its bottom and the full parent width, so it grows when the text wraps or the
                // image loads.
                height = Dimension.fillToConstraints
                width = Dimension.fillToConstraints
                top.linkTo(textContainer.top)
                bottom.linkTo(textContainer.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            .radialGradientBackground(
                listOf(
                    props.backgroundColor,
                    Color.Transparent
                ),
                0.5f,
                1.0f,
                180.dp
            )
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .constrainAs(textContainer) {
                // A bias of 0 keeps the column at the top whenever the parent is taller than the
                // column.
                linkTo(top = parent.top, bottom = parent.bottom, bias = 0f)
                linkTo(
                    start = parent.start,
                    end = parent.end,
                    startMargin = 16.dp,
                    endMargin = 16.dp
                )
                // The width is set by the constraints rather than the earlier fillMaxWidth, so a
                // 360dp-wide card gives a 328dp column once the two 16dp margins are removed.
                width = Dimension.fillToConstraints
            }
    ) {
        Spacer(Modifier.size(12.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(props.icon),
                modifier = Modifier.size(24.dp),
                contentDescription = null,
                tint = props.color
            )
            Spacer(Modifier.size(4.dp))
            Text(
                text = props.name,
                color = props.color,
                style = AppThemeAccess.typography.subheadMedium
            )
            Spacer(Modifier.size(4.dp))
            // The beta label is aligned to the top of the row with 3dp of padding, so it sits
            // raised beside the name instead of being centered.
            if (props.isBeta) Text(
                text = stringResource(R.string.beta_label),
                color = AppThemeAccess.colors.link,
                style = AppThemeAccess.typography.caption,
                modifier = Modifier
                    .align(Alignment.Top)
                    .padding(
                        top = 3.dp
                    )
            )
        }
        Spacer(Modifier.size(12.dp))
        // The title and description are each capped at two lines with an ellipsis, which keeps the
        // text block's height bounded above the image.
        Text(
            text = props.title,
            color = AppThemeAccess.colors.textPrimary,
            style = AppThemeAccess.typography.bodyAccent,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(Modifier.size(2.dp))
        Text(
            text = props.description,
            color = AppThemeAccess.colors.textSecondary,
            style = AppThemeAccess.typography.footnote,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(Modifier.size(12.dp))
        // Coil builds the request from the current context and crossfades the image in once it
        // loads; FillHeight scales it to the 130dp height while keeping its aspect ratio, centered
        // horizontally.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(props.imageUrl)
                    .crossfade(true)
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .height(130.dp),
            contentScale = ContentScale.FillHeight
        )
    }
    // The badge is declared after the column, so it draws on top; its secondary-color background
    // at 80% alpha lets the gradient show through.
    if (props.locked) Box(
        modifier = Modifier
            .size(32.dp)
            .background(
                AppThemeAccess.colors.secondary.copy(
                    alpha = 0.8f
                ), RoundedCornerShape(12.dp)
            )
            .constrainAs(lockRef) {
                // The badge is inset 4dp from the top and end edges of the card.
                top.linkTo(parent.top, 4.dp)
                end.linkTo(parent.end, 4.dp)
            }
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_locked_plan),
            modifier = Modifier
                .align(Alignment.Center),
            contentDescription = null,
            tint = AppThemeAccess.colors.textPrimary
        )
    }
}
