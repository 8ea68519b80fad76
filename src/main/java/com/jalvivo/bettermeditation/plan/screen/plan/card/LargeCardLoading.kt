/*
 * Draws the loading state of a large plan card. A rounded card in the theme's secondary color
 * shows the real icon and name from LoadingCardProps. Below them, two shimmering bars stand in for
 * content that has not loaded yet. All children sit in one padded Column, so the order of the
 * spacers and children alone sets the vertical layout.
 */
package com.jalvivo.bettermeditation.plan.screen.plan.card

import com.jalvivo.bettermeditation.appcore.base.theme.AppThemeAccess
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.cards.LoadingCardProps
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

@Composable
fun LargeCardLoading(props: LoadingCardProps) {
    // The card takes all the width and height its parent allows. background draws the 16dp rounded
    // fill itself. The clip after it keeps the children inside the same corners, so nothing drawn
    // inside can paint past them.
    Box(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .fillMaxHeight()
            .background(
                color = AppThemeAccess.colors.secondary,
                shape = RoundedCornerShape(16.dp),
            )
            .clip(shape = RoundedCornerShape(16.dp))
    ) {
        // Only horizontal padding is set here. Vertical gaps come from the Spacers, so dropping
        // one shifts everything below it.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            Spacer(modifier = Modifier.size(12.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // props.icon goes to painterResource, so it must be a drawable resource id. A null
                // contentDescription leaves the icon out of accessibility announcements. Icon and
                // name are both tinted with the theme background color over the secondary fill.
                Icon(
                    modifier = Modifier
                        .size(24.dp),
                    painter = painterResource(id = props.icon),
                    contentDescription = null,
                    tint = AppThemeAccess.colors.background
                )
                Spacer(modifier = Modifier.size(4.dp))
                Text(
                    text = props.name,
                    color = AppThemeAccess.colors.background,
                    style = AppThemeAccess.typography.subheadSemibold
                )
            }
            Spacer(modifier = Modifier.size(12.dp))
            // visible is fixed to true, so this box only ever shows the placeholder. That
            // placeholder is a 174 by 20dp bar in the disabled color, with a white shimmer at 30%
            // alpha. The second bar repeats it at 120 by 16dp.
            Box(
                modifier = Modifier
                    .size(width = 174.dp, height = 20.dp)
                    .placeholder(
                        visible = true,
                        color = AppThemeAccess.colors.disabled,
                        shape = RoundedCornerShape(4.dp),
                        highlight = PlaceholderHighlight.shimmer(highlightColor = Color.White.copy(alpha = 0.3f))
                    )
            )
            Spacer(modifier = Modifier.size(2.dp))
            Box(
                modifier = Modifier
                    .size(width = 120.dp, height = 16.dp)
                    .placeholder(
                        visible = true,
                        color = AppThemeAccess.colors.disabled,
                        shape = RoundedCornerShape(4.dp),
                        highlight = PlaceholderHighlight.shimmer(highlightColor = Color.White.copy(alpha = 0.3f))
                    )
            )
            // This 143dp spacer gives the large card its height. The content adds up to 12 + row +
            // 12 + 20 + 2 + 16 + 143 dp, which is at least 233dp, since the row is at least as
            // tall as the 24dp icon.
            Spacer(modifier = Modifier.size(143.dp))
        }
    }
}
