/*
 * Draws a full-width, tappable announcement row. It shows a remotely loaded image, then the title,
 * then a fixed arrow icon. The image URL, the title and the click action come from
 * AnnouncementCardProps, and all colors and text styles come from AppThemeAccess.
 */
package com.jalvivo.bettermeditation.plan.screen.plan.card

import com.jalvivo.bettermeditation.appcore.base.theme.AppThemeAccess
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.jalvivo.bettermeditation.R

import app.cards.AnnouncementCardProps

import java.util.Locale

@Composable
fun AnnouncementCard(
    props: AnnouncementCardProps
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = AppThemeAccess.colors.secondary,
                shape = RoundedCornerShape(16.dp)
            )
            .clip(RoundedCornerShape(16.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = props.onClick.action
            )
    ) {
        // Coil loads props.imageUrl asynchronously with the current context. The 56dp size minus
        // 16dp padding on each side leaves 24dp for the picture.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(props.imageUrl)
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier
                .size(56.dp)
                .padding(all = 16.dp)
        )
        // Only the first character is lowercased, using the root locale so the device language has
        // no effect: "Daily Focus" becomes "daily Focus". weight(1f) gives the text all the width
        // left between the two 56dp images.
        Text(
            text = props.title.replaceFirstChar { it.lowercase(Locale.ROOT) },
            style = AppThemeAccess.typography.headlineMedium,
            color = AppThemeAccess.colors.error,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 16.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
        // The trailing arrow comes from app resources and uses the same 56dp slot as the leading
        // image.
        Image(
            painter = painterResource(R.drawable.ic_arrow_right_annoncment_plan),
            contentDescription = null,
            modifier = Modifier
                .size(56.dp)
                .padding(all = 16.dp)
        )
    }
}
