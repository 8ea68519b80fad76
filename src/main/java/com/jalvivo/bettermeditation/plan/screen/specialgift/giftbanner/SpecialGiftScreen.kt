/*
 * Renders a dismissible gift banner as a rounded dark card. The public entry point wraps the
 * private Content in AppTheme, and Content places a top picture, a close icon, a balloon image, a
 * centered title and an accent button in one ConstraintLayout. The two callbacks pass through
 * unchanged: closeClicked goes to the icon and openClicked goes to the button. Both default to
 * empty lambdas, so the banner can be shown without handlers.
 */
package com.jalvivo.bettermeditation.plan.screen.specialgift.giftbanner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.AppTheme
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.component.button.AccentButton

@Composable
fun SpecialGiftScreen(
    closeClicked: () -> Unit = {},
    openClicked: () -> Unit = {}
) {
    // Content reads LocalColors.current and LocalTypography.current, so it is composed inside
    // AppTheme to pick up the theme's values.
    AppTheme {
        Content(closeClicked, openClicked)
    }
}

@Composable
private fun Content(
    closeClicked: () -> Unit,
    openClicked: () -> Unit
) {
    // Padding comes before background, so the 16dp rounded card is inset 20dp from each side of
    // the available width. With wrapContentHeight, the vertical links of the children set the
    // card's height.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 20.dp)
            .background(
                color = Color(0xFF172240),
                RoundedCornerShape(16.dp)
            ),
    ) {
        // Each child gets its own reference here.
        val (startRef, closeRef, giftImage, title, openRef) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.pic_holiday_special_gift),
            modifier = Modifier
                .constrainAs(startRef) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                },
            contentDescription = null
        )
        // Clickable follows the 8dp padding, so only the icon itself reacts to taps, not the
        // padded rounded background. Tint Unspecified keeps the drawable's own colors.
        Icon(
            painterResource(id = R.drawable.ic_close_plan),
            modifier = Modifier
                .background(LocalColors.current.backgroundSecondary, shape = RoundedCornerShape(8.dp))
                .padding(8.dp)
                .clickable(
                    onClick = { closeClicked() },
                )
                .constrainAs(closeRef) {
                    // The icon is declared after the top picture, so it draws over it in the
                    // card's top-end corner.
                    top.linkTo(parent.top, 8.dp)
                    end.linkTo(parent.end, 8.dp)
                }, contentDescription = null, tint = Color.Unspecified
        )
        Image(
            painter = painterResource(id = R.drawable.pic_holiday_special_gift_balloon),
            modifier = Modifier
                .width(120.dp)
                .constrainAs(giftImage) {
                    centerHorizontallyTo(parent)
                    // The 60dp offset is measured from the card's top, independent of the top
                    // picture's height.
                    top.linkTo(parent.top, 60.dp)
                },
            contentDescription = null
        )
        Text(
            text = stringResource(id = R.string.special_gift_title),
            style = LocalTypography.current.heading,
            color = LocalColors.current.textPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier.constrainAs(title) {
                // Together with fillToConstraints, the 40dp margins make the text width equal to
                // the card width minus 80dp. For example, a 320dp card gives a 240dp text block.
                linkTo(parent.start, parent.end, startMargin = 40.dp, endMargin = 40.dp)
                top.linkTo(giftImage.bottom, 42.dp)
                width = Dimension.fillToConstraints
            }
        )
        AccentButton(
            text = stringResource(R.string.special_gift_open),
            onClick = { openClicked() },
            modifier = Modifier.constrainAs(openRef) {
                // This chain fixes the card height: 60dp plus the balloon height, 42dp, the title
                // height, 40dp, the button height and 16dp.
                top.linkTo(title.bottom, 40.dp)
                bottom.linkTo(parent.bottom, 16.dp)
            },
            paddingValues = PaddingValues(horizontal = 16.dp),
        )
    }
}
