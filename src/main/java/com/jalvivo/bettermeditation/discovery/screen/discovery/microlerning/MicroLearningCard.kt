/*
 * Draws a tappable card for one MicroLearningItem, with its title and description at the top and a
 * remote image below. The ConstraintLayout anchors the text column to the top of the card, then
 * places the image between the bottom of that column and the bottom of the card. The tap handler
 * is built once per composition from the item's onClick value, using the imported onClick helper.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery.microlerning

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onClick
import com.jalvivo.bettermeditation.discovery.screen.discovery.MicroLearningItem

@Composable
fun MicroLearningCard(
    modifier: Modifier,
    microLearning: MicroLearningItem,
) {
    // Background takes its own rounded shape, and clip comes before clickable so that the ripple
    // stays inside the same 16dp corners.
    ConstraintLayout(
        modifier = modifier
            .background(LocalColors.current.secondary, shape = RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = microLearning.onClick.onClick()
            )
    ) {
        // Each reference is used by exactly one child: text by the Box, textContainer by the
        // Column and image by the AsyncImage.
        val (textContainer, text, image) = createRefs()

        // Empty box stretched over the height of the text block and the full card width
        Box(
            modifier = Modifier
                .constrainAs(text) {
                    // With both dimensions set to fill constraints, the box's height equals the
                    // Column's height and its width equals the full card width.
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                    top.linkTo(textContainer.top)
                    bottom.linkTo(textContainer.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )

        Column(
            modifier = Modifier
                .constrainAs(textContainer) {
                    // Width fills the space between the margins, so a 200dp-wide card gives the
                    // text a width of 168dp.
                    top.linkTo(parent.top)
                    linkTo(
                        start = parent.start,
                        end = parent.end,
                        startMargin = 16.dp,
                        endMargin = 16.dp,
                    )
                    width = Dimension.fillToConstraints
                }
        ) {
            // The 12dp spacer gives top padding inside the Column, so the Column itself starts
            // flush with the top of the card.
            Spacer(modifier = Modifier.height(12.dp))
            // Title and description are each capped at two lines with an ellipsis, so the text
            // block cannot grow past about 12dp plus four lines plus 2dp.
            Text(
                text = microLearning.title,
                color = LocalColors.current.error,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalTypography.current.bodyAccent,
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = microLearning.description,
                color = LocalColors.current.background,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalTypography.current.subheadMedium,
            )
        }

        // Coil loads imageUrl with a crossfade, and the null content description leaves the image
        // out of accessibility.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(microLearning.imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(image) {
                    // Pushes the image to the bottom of the space below the text
                    linkTo(
                        top = textContainer.bottom,
                        bottom = parent.bottom,
                        bias = 1f,
                    )
                    // No width is set, so the image is centered between the card edges at its
                    // default width.
                    linkTo(
                        start = parent.start,
                        end = parent.end,
                    )
                    // The fixed 130dp height together with Crop scales the image to cover its
                    // bounds and trims what overflows.
                    height = Dimension.value(130.dp)
                },
            contentScale = ContentScale.Crop,
        )
    }
}
