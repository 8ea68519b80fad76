/*
 * Shows a congratulations screen where the user picks a mood and then either closes it or
 * confirms. CongratsScreen wraps Content in the app theme and the window-insets provider. Content
 * keeps the chosen mood in remembered state and lays out the header, the tip, a large image of the
 * chosen mood, a row of MoodItem cards and a done button in a ConstraintLayout. Each MoodItem
 * reports taps back to Content, which updates the selection; that change recomposes the big image
 * and the card highlights. Both the close and done callbacks receive whatever mood is selected at
 * the moment of the tap.
 */
package com.jalvivo.bettermeditation.presentation.screens.congratulations

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.AppTheme
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.component.button.AccentButton
import com.google.accompanist.insets.ProvideWindowInsets

/**
 * Both callbacks default to no-ops, so calling this with no arguments renders the screen but
 * ignores the close and done taps.
 */
@Composable
fun CongratsScreen(
    closeClicked: (Mood) -> Unit = {},
    doneClicked: (Mood) -> Unit = {}
) {
    AppTheme {
        ProvideWindowInsets {
            Content(
                closeClicked = closeClicked,
                doneClicked = doneClicked
            )
        }
    }
}

@Composable
fun Content(
    closeClicked: (Mood) -> Unit,
    doneClicked: (Mood) -> Unit
) {
    // The selection starts at GOOD, so pressing done without touching a card reports GOOD. Because
    // this uses remember rather than rememberSaveable, the choice survives recomposition but is
    // reset to GOOD when the composition is recreated.
    val selectedMoodState = remember { mutableStateOf(Mood.GOOD) }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding()
    ) {
        // There are six references, one for each constrained child, and each one is consumed by
        // exactly one constrainAs block below.
        val (
            closeBtn,
            title,
            description,
            currentMood,
            done,
            doneButton
        ) = createRefs()

        // Because clickable comes after padding(8.dp), the touch area is only the inner 24dp icon,
        // not the whole 40dp rounded background. Close also passes the current mood, not just a
        // dismissal.
        Icon(
            painter = painterResource(id = R.drawable.ic_close_white_24),
            contentDescription = null,
            tint = Color.White,
            modifier = Modifier
                .background(
                    color = LocalColors.current.surface,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(8.dp)
                .clickable { closeClicked(selectedMoodState.value) }
                .constrainAs(closeBtn) {
                    top.linkTo(parent.top, margin = 8.dp)
                    end.linkTo(parent.end, margin = 20.dp)
                }
        )

        Text(
            text = stringResource(id = R.string.congratulations_header),
            textAlign = TextAlign.Center,
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.title2,
            modifier = Modifier
                .constrainAs(title) {
                    // With fillToConstraints the title takes the parent width minus 40dp on each
                    // side, and longer headers wrap inside that width.
                    linkTo(start = parent.start, end = parent.end, startMargin = 40.dp, endMargin = 40.dp)
                    top.linkTo(closeBtn.bottom, margin = 24.dp)
                    width = Dimension.fillToConstraints
                }
        )

        Text(
            text = stringResource(id = R.string.journey_congrats_tip),
            textAlign = TextAlign.Center,
            color = LocalColors.current.textSecondary,
            style = LocalTypography.current.body,
            modifier = Modifier
                .constrainAs(description) {
                    // Centering on the title while filling to constraints gives the description
                    // exactly the same width as the title.
                    centerHorizontallyTo(title)
                    top.linkTo(title.bottom, margin = 16.dp)
                    width = Dimension.fillToConstraints
                }
        )

        // Reading selectedMoodState here makes this image recompose and swap to the new mood's
        // large drawable whenever a card is tapped.
        Image(
            painter = painterResource(id = selectedMoodState.value.imageBigId),
            contentDescription = null,
            modifier = Modifier
                .size(88.dp)
                .constrainAs(currentMood) {
                    centerHorizontallyTo(parent)
                    top.linkTo(description.bottom, margin = 50.dp)
                }
        )

        // The row has no width constraint, so it wraps its cards. Its width is count × 100dp plus
        // (count − 1) × 12dp; with three moods that is 300 + 24 = 324dp.
        Row(
            modifier = Modifier
                .constrainAs(done) {
                    centerHorizontallyTo(parent)
                    top.linkTo(currentMood.bottom, margin = 44.dp)
                },
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally)
        ) {
            // Cards appear in the declaration order of the Mood entries, and the tapped card
            // becomes the only one marked selected.
            Mood.values().forEach { mood ->
                val isSelected = selectedMoodState.value == mood

                MoodItem(
                    mood = mood,
                    isSelected = isSelected,
                ) {
                    selectedMoodState.value = mood
                }
            }
        }

        AccentButton(
            text = stringResource(id = R.string.congratulations_done),
            onClick = { doneClicked(selectedMoodState.value) },
            modifier = Modifier
                .constrainAs(doneButton) {
                    bottom.linkTo(parent.bottom, margin = 24.dp)
                },
            paddingValues = PaddingValues(horizontal = 24.dp)
        )
    }
}

@Composable
fun MoodItem(
    mood: Mood,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The border is added only for the selected card. Inserting it with then() after the
    // background draws it over the rounded background edge, and placing it before the padding
    // makes it trace the outer 100×140 box.
    val selectedModifier = if (isSelected) {
        Modifier.border(
            width = 2.dp,
            color = LocalColors.current.accent,
            shape = RoundedCornerShape(12.dp)
        )
    } else {
        Modifier
    }

    Column(
        modifier = Modifier
            .size(width = 100.dp, height = 140.dp)
            .background(
                color = LocalColors.current.surface,
                shape = RoundedCornerShape(12.dp)
            )
            .then(selectedModifier)
            .padding(4.dp)
            .clickable { onClick() },
        verticalArrangement = Arrangement.spacedBy(
            16.dp,
            Alignment.CenterVertically
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = mood.imageSmallId),
            contentDescription = null,
            modifier = Modifier.size(44.dp)
        )

        // A single line with an ellipsis stops a long title from overflowing the fixed 140dp card
        // height.
        Text(
            text = stringResource(id = mood.titleId),
            color = if (isSelected) {
                LocalColors.current.accent
            } else {
                LocalColors.current.textPrimary
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalTypography.current.subheadMedium
        )
    }
}
