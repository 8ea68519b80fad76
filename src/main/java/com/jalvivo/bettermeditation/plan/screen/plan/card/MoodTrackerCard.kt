/*
 * Draws a tappable rounded mood-tracker card whose contents depend on the subtype of the CardItem
 * it receives. Every card shows a header row (icon, title, beta label, arrow), then a title and a
 * description that crossfade over 600 ms when their text changes. An Initial item adds two buttons
 * that report BAD or GOOD through onOptionClick. A Note item adds a toggle that shows the current
 * mood, plus add-note and skip actions that are hidden once the note is complete. The toggle's
 * fade-in waits 600 ms so it starts only after the text crossfades end, and animateContentSize on
 * the outer column smooths height changes as these bottom sections come and go.
 */
package com.jalvivo.bettermeditation.plan.screen.plan.card

import com.jalvivo.bettermeditation.appcore.base.theme.AppThemeAccess
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.cards.CardItem

import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption

/**
 * Root of the card. A tap anywhere on it calls props.onClick.action, while taps on the inner
 * buttons and the toggle are handled by their own clickable modifiers.
 */
@Composable
internal fun MoodTrackerCard(props: CardItem) {
    // Modifier order matters here: background is drawn before the clickable, so the ripple covers
    // the rounded card. animateContentSize sits above the children, so the column's height
    // animates when the bottom buttons appear or fade away instead of jumping.
    Column(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = AppThemeAccess.colors.secondary,
                shape = RoundedCornerShape(16.dp)
            )
            .animateContentSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = props.onClick.action
            ),
    ) {

        // Top inset of the card; the 16 dp spacer at the end gives the bottom inset.
        Spacer(modifier = androidx.compose.ui.Modifier.size(12.dp))

        Row(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            // A decorative icon with no content description, tinted with the accent color so it
            // matches the title text beside it.
            Image(
                painter = painterResource(id = R.drawable.ic_mood_tracker_plan),
                contentDescription = null,
                modifier = androidx.compose.ui.Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(AppThemeAccess.colors.accent)
            )
            Spacer(modifier = androidx.compose.ui.Modifier.size(8.dp))
            Text(
                text = stringResource(R.string.mood_tracker_title),
                style = AppThemeAccess.typography.title2,
                color = AppThemeAccess.colors.accent,
                modifier = androidx.compose.ui.Modifier.align(Alignment.CenterVertically),
            )
            Spacer(modifier = androidx.compose.ui.Modifier.size(4.dp))
            // weight(1f) makes the beta label take all the row width the other items leave, which
            // pushes the arrow icon to the far end. Top alignment plus 3 dp padding lifts it above
            // the title's vertical center.
            Text(
                modifier = androidx.compose.ui.Modifier
                    .align(Alignment.Top)
                    .padding(top = 3.dp)
                    .weight(1f),
                text = stringResource(id = R.string.beta_label),
                color = AppThemeAccess.colors.onSecondary,
                style = AppThemeAccess.typography.subheadSemibold,
            )
            Spacer(modifier = androidx.compose.ui.Modifier.size(8.dp))
            // The arrow is tinted with the background color rather than the accent used by the
            // other header items.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right_plan),
                contentDescription = null,
                tint = AppThemeAccess.colors.background,
            )
        }

        Spacer(modifier = androidx.compose.ui.Modifier.size(8.dp))

        // The fixed 30 dp height equals the toggle's height, so the row keeps its size whether or
        // not MoodToggle is shown.
        Row(
            modifier = androidx.compose.ui.Modifier
                .height(30.dp)
                .padding(horizontal = 16.dp)
        ) {
            // The crossfade is keyed on the title string. A new string fades the old text out and
            // the new one in over 600 ms, and an unchanged string causes no animation.
            Crossfade(
                targetState = props.title,
                modifier = androidx.compose.ui.Modifier.align(Alignment.CenterVertically),
                animationSpec = tween(durationMillis = 600)
            ) { targetState ->
                Text(
                    text = targetState,
                    style = AppThemeAccess.typography.headlineMedium,
                    color = AppThemeAccess.colors.textPrimary,
                    textAlign = TextAlign.Start,
                )
            }
            Spacer(modifier = androidx.compose.ui.Modifier.size(4.dp))
            // MoodToggle extends RowScope, so it can only be called inside a Row like this one. It
            // sits right after the title text.
            MoodToggle(props = props)
        }

        // The description gets the same 600 ms crossfade as the title, so both texts change
        // together.
        Crossfade(
            targetState = props.description,
            modifier = androidx.compose.ui.Modifier
                .padding(horizontal = 16.dp),
            animationSpec = tween(durationMillis = 600)
        ) { targetState ->
            Text(
                text = targetState,
                style = AppThemeAccess.typography.body,
                color = AppThemeAccess.colors.textPrimary,
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth(),
            )
        }

        // Picks the bottom section by subtype: Initial gets the two mood buttons and Note gets the
        // note actions. Any other subtype ends the card after the description and the final
        // spacer.
        when (props) {
            is CardItem.Initial -> {
                InitialButtons(props)
            }

            is CardItem.Note -> {
                NoteButtons(props)
            }

            else -> {
                // Do nothing
            }
        }

        Spacer(modifier = androidx.compose.ui.Modifier.size(16.dp))
    }
}

/**
 * A small mood toggle for Note items. It is visible only while props is a Note, and its fade-in is
 * delayed by 600 ms, the crossfade duration, so it appears after the title and description have
 * finished changing. No exit transition is given, so the library's default exit is used.
 */
@Composable
internal fun RowScope.MoodToggle(props: CardItem) {
    AnimatedVisibility(
        visible = props is CardItem.Note,
        enter = fadeIn(tween(durationMillis = 600, delayMillis = 600)),
    ) {
        // Checking the type again inside the content lambda lets the compiler smart-cast props to
        // Note, so option and onOptionClick can be read.
        if (props is CardItem.Note) {
            // The Note's onOptionClick.action is passed directly as a no-argument click handler.
            // Unlike the Initial buttons, the toggle passes no MoodOption, so what a tap changes
            // is decided by whoever supplies the action.
            Box(
                modifier = androidx.compose.ui.Modifier
                    .width(48.dp)
                    .height(30.dp)
                    .background(
                        color = AppThemeAccess.colors.disabled,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = props.onOptionClick.action
                    )
                    .clip(RoundedCornerShape(8.dp))
            ) {
                // Crossfades between the mood icons when props.option changes. Only GOOD and BAD
                // have an icon here.
                Crossfade(
                    targetState = props.option,
                    modifier = androidx.compose.ui.Modifier.align(Alignment.Center)
                ) { targetState ->
                    when (targetState) {
                        MoodOption.GOOD -> {
                            Icon(
                                painter = painterResource(R.drawable.ic_good_mood_plan),
                                contentDescription = null,
                            )
                        }

                        MoodOption.BAD -> {
                            Icon(
                                painter = painterResource(R.drawable.ic_bad_mood_plan),
                                contentDescription = null,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Two equal-width buttons for an Initial item: BAD on the left and GOOD on the right. Each button
 * calls onOptionClick.action with its own fixed MoodOption.
 */
@Composable
internal fun ColumnScope.InitialButtons(props: CardItem.Initial) {
    AnimatedVisibility(
        visible = true,
        enter = fadeIn(tween(durationMillis = 600,)),
        exit = fadeOut(tween(durationMillis = 600)),
        modifier = androidx.compose.ui.Modifier
            .padding(horizontal = 16.dp),
    ) {
        Row(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        ) {
            // Both boxes use weight(1f), so they split the row width left after the 5 dp spacer.
            // For example, a 300 dp row gives each button 147.5 dp.
            Box(
                modifier = androidx.compose.ui.Modifier
                    .weight(1f)
                    .height(40.dp)
                    .background(
                        color = AppThemeAccess.colors.disabled,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = { props.onOptionClick.action(MoodOption.BAD) }
                    )
                    .clip(RoundedCornerShape(12.dp))
            ) {
                // The mood image is not tinted, unlike the header icon, so it is drawn in its own
                // drawable colors.
                Image(
                    painter = painterResource(R.drawable.ic_bad_mood_plan),
                    contentDescription = null,
                    modifier = androidx.compose.ui.Modifier
                        .size(24.dp)
                        .align(Alignment.Center)
                )
            }
            // This spacer is the only gap between the two mood buttons.
            Spacer(modifier = androidx.compose.ui.Modifier.size(5.dp))
            // This button mirrors the BAD button above and differs only in its icon and the option
            // it reports.
            Box(
                modifier = androidx.compose.ui.Modifier
                    .weight(1f)
                    .height(40.dp)
                    .background(
                        color = AppThemeAccess.colors.disabled,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = { props.onOptionClick.action(MoodOption.GOOD) }
                    )
                    .clip(RoundedCornerShape(12.dp))
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_good_mood_plan),
                    contentDescription = null,
                    modifier = androidx.compose.ui.Modifier
                        .size(24.dp)
                        .align(Alignment.Center)
                )
            }
        }
    }
}

/**
 * Add-note and skip actions for a Note card. They fade out when complete becomes true.
 */
@Composable
internal fun ColumnScope.NoteButtons(props: CardItem.Note) {
    // The section stays shown while complete is false. When complete becomes true, the content
    // fades out over 600 ms and the card's animateContentSize then shrinks the card's height.
    AnimatedVisibility(
        visible = !props.complete,
        enter = fadeIn(tween(durationMillis = 600, )),
        exit = fadeOut(tween(durationMillis = 600)),
        modifier = androidx.compose.ui.Modifier
            .padding(horizontal = 16.dp),
    ) {
        // The 16 dp spacer sits inside the animated content, so the gap above the buttons
        // disappears along with them.
        Column {
            Spacer(modifier = androidx.compose.ui.Modifier.size(16.dp))
            Row {
                // The add-note button takes all the width the skip button leaves. The skip button
                // is only as wide as its text plus 12 dp padding on each side.
                Box(
                    modifier = androidx.compose.ui.Modifier
                        .weight(1f)
                        .height(40.dp)
                        .background(
                            color = AppThemeAccess.colors.disabled,
                            shape = RoundedCornerShape(12.dp)
                        )
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(),
                            onClick = props.onNoteClick.action
                        )
                        .clip(RoundedCornerShape(12.dp))
                ) {
                    Text(
                        text = stringResource(R.string.mood_tracker_add_note),
                        color = AppThemeAccess.colors.primary,
                        style = AppThemeAccess.typography.body,
                        modifier = androidx.compose.ui.Modifier.align(Alignment.Center)
                    )
                }
                Spacer(modifier = androidx.compose.ui.Modifier.size(4.dp))
                // The skip action has no background, so only its text shows. It still gets a
                // ripple and a 40 dp height to match the add-note button.
                Box(
                    modifier = androidx.compose.ui.Modifier
                        .wrapContentWidth()
                        .height(40.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(),
                            onClick = props.onSkipClick.action
                        )
                        .clip(RoundedCornerShape(12.dp))
                ) {
                    Text(
                        text = stringResource(R.string.self_help_skip_note),
                        color = AppThemeAccess.colors.primary,
                        style = AppThemeAccess.typography.body,
                        modifier = androidx.compose.ui.Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 12.dp)
                    )
                }
            }
        }
    }
}
