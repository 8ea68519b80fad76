/*
 * Draws a full-width rounded card that fires props.onClick.action when tapped. The card shows a
 * header row with an icon, a name and an optional beta label, then a title and a description. A
 * 32dp badge sits in the top-right corner. The ConstraintLayout places a text column and that
 * badge independently over the same card, and props.locked decides which drawable and tint the
 * badge uses.
 */
package com.jalvivo.bettermeditation.plan.screen.plan.card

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.cards.CardWithoutIllustrationProps
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.AppThemeAccess

/**
 * All content and colours come from props or AppThemeAccess, so this composable keeps no state of
 * its own apart from the remembered interaction source.
 */
@Composable
fun SmallCardWithoutIllustration(
    props: CardWithoutIllustrationProps,
) {

    // Modifier order matters here: clip comes after background and before clickable, so the ripple
    // is cut to the same 16dp corners as the filled shape.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = AppThemeAccess.colors.secondary,
                shape = RoundedCornerShape(16.dp)
            )
            .clip(
                shape = RoundedCornerShape(16.dp)
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = props.onClick.action
            )
    ) {
        // Only the badge is placed relative to the parent. The column is not linked to the badge,
        // so the two overlap.
        val (title, button) = createRefs()
        Column(
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // Both horizontal ends get a 16dp margin. Together with the fillToConstraints
                    // width below, the column spans the card width minus 32dp.
                    linkTo(
                        start = parent.start,
                        end = parent.end,
                        startMargin = 16.dp,
                        endMargin = 16.dp,
                    )
                    // The column's top and bottom are linked to the parent, and the parent wraps
                    // its height. The card therefore grows with the column: 12+12+2+16 = 42dp of
                    // spacers, plus the header row, plus up to two lines each of title and
                    // description.
                    width = Dimension.fillToConstraints
                }
        ) {
            // This 12dp top gap puts the header row at 12dp from the top. The badge spans 4dp to
            // 36dp from the top, so it overlaps the header row's height. It covers the column's
            // last 20dp of width (4dp + 32dp badge - 16dp margin).
            Spacer(modifier = Modifier.size(12.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(id = props.icon),
                    contentDescription = null,
                    tint = props.color,
                )
                Spacer(modifier = Modifier.size(4.dp))
                Text(
                    text = props.name,
                    color = props.color,
                    style = AppThemeAccess.typography.headlineSemibold
                )
                Spacer(modifier = Modifier.size(4.dp))
                // The beta label is pinned to the row's top with 3dp padding rather than centred
                // like the icon and name, so it sits raised beside the name.
                if (props.isBeta) {
                    Text(
                        modifier = Modifier
                            .align(Alignment.Top)
                            .padding(top = 3.dp),
                        text = stringResource(R.string.beta_label),
                        color = AppThemeAccess.colors.onSecondary,
                        style = AppThemeAccess.typography.caption
                    )
                }
            }
            Spacer(modifier = Modifier.size(12.dp))
            // Both the title and the description cap at two lines and end with an ellipsis, so
            // long text does not stretch the card beyond that.
            Text(
                text = props.title,
                style = AppThemeAccess.typography.bodyAccent,
                color = AppThemeAccess.colors.error,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.size(2.dp))
            Text(
                text = props.description,
                style = AppThemeAccess.typography.body,
                color = AppThemeAccess.colors.background,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.size(16.dp))
        }
        // Both branches build the same 80%-opaque 32dp box and reuse the same button reference.
        // Only the drawable and its tint differ.
        if (props.locked) {
            Box(
                Modifier
                    .size(32.dp)
                    .background(
                        color = AppThemeAccess.colors.secondary.copy(alpha = 0.8f),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .constrainAs(button) {
                        // The badge is inset 4dp from the top and end edges. It is not constrained
                        // vertically at the bottom, so it stays in the corner whatever the card
                        // height.
                        top.linkTo(parent.top, margin = 4.dp)
                        end.linkTo(parent.end, margin = 4.dp)
                    }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_locked_plan),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                    tint = AppThemeAccess.colors.error
                )
            }
        } else {
            // When props.locked is false, the ic_arrow_right_plan drawable tinted with the
            // background colour replaces the ic_locked_plan one.
            Box(
                Modifier
                    .size(32.dp)
                    .background(
                        color = AppThemeAccess.colors.secondary.copy(alpha = 0.8f),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .constrainAs(button) {
                        top.linkTo(parent.top, margin = 4.dp)
                        end.linkTo(parent.end, margin = 4.dp)
                    }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_plan),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                    tint = AppThemeAccess.colors.background
                )
            }
        }
    }
}
