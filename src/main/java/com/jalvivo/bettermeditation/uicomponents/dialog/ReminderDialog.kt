/*
 * Draws the reminder bottom sheet. It has a header with a close icon, a row of day toggles, a time
 * card that switches between a collapsed summary and time wheels, and a done button whose style
 * follows the picker state. All text, options and actions come from a DialogViewState.Content. The
 * done action gets its time from a WheelPickerState that ReminderDialog remembers and shares with
 * the wheels. Taps above the sheet, the header's close icon and any sheet movement towards Hidden
 * all run the same close action.
 */
package com.jalvivo.bettermeditation.uicomponents.dialog

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.applyDefaultGradientBackground
import com.jalvivo.bettermeditation.appcore.utils.compose.component.button.AccentButton
import com.jalvivo.bettermeditation.appcore.utils.compose.component.button.GhostButton
import com.jalvivo.bettermeditation.appcore.utils.compose.component.picker.PickerRanges
import com.jalvivo.bettermeditation.appcore.utils.compose.component.picker.WheelPicker
import com.jalvivo.bettermeditation.appcore.utils.compose.component.picker.WheelPickerState
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onClick
import com.jalvivo.bettermeditation.appcore.utils.compose.gesturesDisabled
import com.jalvivo.bettermeditation.R

import logging.AppLogger

/**
 * Takes an equal share of the row through weight(1f). Its text and border colours animate to the
 * accent colour when the option is selected and back to the secondary and border colours when it
 * is not.
 */
@Composable
internal fun RowScope.DayButton(option: DayOption) {
    val textColor by animateColorAsState(
        if (option.selected) LocalColors.current.accent else LocalColors.current.secondary
    )
    val borderColor by animateColorAsState(
        if (option.selected) LocalColors.current.accent else LocalColors.current.border
    )

    // The modifier order matters here. The background and border draw the rounded shape, and clip
    // comes before clickable, so the ripple stays inside the 16 dp corners. The callback comes
    // from the option's clickAction through onClick().
    Box(
        modifier = Modifier
            .weight(1.0f, fill = true)
            .wrapContentHeight()
            .background(LocalColors.current.border, RoundedCornerShape(16.dp))
            .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = option.clickAction.onClick()
            )
    ) {
        Text(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .align(Alignment.Center),
            text = option.day,
            color = textColor,
            style = LocalTypography.current.footnote
        )
    }
}

/**
 * Crossfades for 600 ms between an AccentButton when selected is true and a GhostButton when it is
 * false. Both get the same text and onClick, so only the look changes.
 */
@Composable
fun ReminderButton(text: String, selected: Boolean, onClick: () -> Unit) {
    Crossfade(
        modifier = Modifier.padding(horizontal = 16.dp),
        targetState = selected,
        animationSpec = tween(
            durationMillis = 600,
            delayMillis = 0,
            easing = FastOutSlowInEasing,
        ),
    ) { selected ->
        if (selected) AccentButton(text = text, onClick = onClick) else GhostButton(
            text = text,
            onClick = onClick
        )
    }
}

/**
 * Lays out the days left to right in list order. For n options, each button is (row width − 32 dp
 * padding − (n−1) × 4 dp) / n wide. For example, on a 392 dp row with 7 options, each button is
 * (392 − 32 − 24) / 7 = 48 dp.
 */
@Composable
internal fun ReminderDayOptions(options: List<DayOption>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        options.forEach { option ->
            DayButton(option)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ReminderDialog(viewState: DialogViewState.Content, sheetState: ModalBottomSheetState) {
    // The format and start time are read from the view state, but the wheel state is keyed only on
    // the format.
    val is24Format = viewState.timePickerViewState.is24HourFormat
    val time = viewState.timePickerViewState.localTime
    // Because the key is is24Format, a new localTime with the same format does not reset the
    // wheels. A change of format rebuilds the wheel state from the current localTime.
    val wheelState =
        remember(is24Format) { WheelPickerState(initialTime = time, is24Format = is24Format) }
    rememberCoroutineScope()

    // Built once per composition and captured by the effect below, which calls it after hiding.
    val closeAction = viewState.closeAction.onClick()
    // The wheel time is read during composition, so this callback carries the wheel's time as of
    // the latest composition.
    val onDoneClick = viewState.doneAction.onClick(wheelState.time.value)

    // True while the sheet is moving, meaning its current and target values differ. The effect
    // below relaunches each time this flips.
    val isAnimationRunning = sheetState.currentValue != sheetState.targetValue
    // Closes the dialog once the sheet is hidden or animating towards hidden
    LaunchedEffect(isAnimationRunning) {
        AppLogger.log(
            "Animation running: $isAnimationRunning. Current ${sheetState.currentValue} Target ${sheetState.targetValue}"
        )
        // && binds tighter than ||. The sheet closes when it is moving towards Hidden, for example
        // a swipe from Expanded with target Hidden, or when it already rests at Hidden. A sheet
        // that is at Hidden when this first composes is therefore closed at once, so the caller
        // must have the sheet open or opening first.
        if (isAnimationRunning && sheetState.targetValue == ModalBottomSheetValue.Hidden ||
            sheetState.currentValue == ModalBottomSheetValue.Hidden &&
            sheetState.targetValue == ModalBottomSheetValue.Hidden
        ) {
            AppLogger.log("Animation running: close action")
            // hide() suspends until the sheet is hidden, and only then does closeAction run. If
            // the effect is cancelled while hide() is suspended, closeAction is skipped.
            sheetState.hide()
            closeAction()
        }
    }
    // The two clickable boxes and the sheet column are stacked vertically. The weighted box takes
    // all the height the other two leave, which pushes the sheet to the bottom.
    Column(modifier = Modifier.gesturesDisabled(sheetState)) {
        // A strip the height of the status bar inset plus 56 dp. Tapping it runs the close action.
        Box(
            Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(top = 56.dp)
                .clickable(onClick = viewState.closeAction.onClick())
        )
        // Fills the remaining space above the sheet. Tapping it also runs the close action.
        Box(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .clickable(onClick = viewState.closeAction.onClick()))
        // The sheet body is at least 100 dp tall, with 32 dp rounded top corners clipping the
        // shared gradient background.
        Column(
            modifier = Modifier
                .heightIn(min = 100.dp)
                .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
                .applyDefaultGradientBackground()
        ) {
            ReminderHeader(
                title = viewState.title,
                description = viewState.description,
                onCloseClick = viewState.closeAction.onClick()
            )
            Spacer(modifier = Modifier.size(40.dp))
            // The day toggles sit 40 dp below the header, followed by 8 dp before the time card.
            ReminderDayOptions(viewState.options)
            Spacer(modifier = Modifier.size(8.dp))
            ReminderTimePicker(
                state = viewState,
                wheelState = wheelState
            )
            // The button uses the accent style while the wheels are expanded and the ghost style
            // while the picker is collapsed.
            ReminderButton(
                text = viewState.button,
                selected = viewState.timePickerViewState is TimePickerState.Expanded,
                onClick = onDoneClick
            )
            // Leaves 40 dp of bottom space plus the navigation bar inset.
            Spacer(modifier = Modifier.padding(top = 40.dp).navigationBarsPadding())
        }
    }
}

/**
 * Declared on ColumnScope so the handle can use align(CenterHorizontally). Its box is 40 by 10 dp,
 * and 6 dp of top padding leaves a 40 by 4 dp white bar drawn at 0.1 alpha.
 */
@Composable
fun ColumnScope.ReminderHeader(title: String, description: String, onCloseClick: () -> Unit) {
    // Drag handle
    Box(
        modifier = Modifier
            .size(40.dp, 10.dp)
            .padding(top = 6.dp)
            .align(Alignment.CenterHorizontally)
            .alpha(0.1f)
            .clip(RoundedCornerShape(6.dp))
            .background(Color.White)
    )
    // The text column is weighted, so it takes whatever width the 64 dp close icon leaves.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(modifier = Modifier
            .padding(start = 16.dp, top = 16.dp)
            .weight(1.0f, fill = true)) {
            Text(
                title,
                style = LocalTypography.current.headlineSemibold,
                color = LocalColors.current.primary
            )
            Spacer(Modifier.size(6.dp))
            Text(
                description,
                style = LocalTypography.current.body,
                color = LocalColors.current.secondary
            )
        }
        // As in FeaturedDialog, the padding inside the 64 by 56 dp box leaves a 32 by 32 dp tap
        // area with a clipped ripple.
        Image(
            modifier = Modifier
                .size(64.dp, 56.dp)
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .clip(RoundedCornerShape(16.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = onCloseClick
                ),
            painter = painterResource(id = R.drawable.ic_button_close),
            contentDescription = null
        )
    }
}

/**
 * A fixed 295 dp height keeps the sheet the same size whether the wheels are shown or hidden. The
 * placeholder and the time card share this box. The card is declared second, so it draws on top
 * and aligns to the top start.
 */
@Composable
internal fun ReminderTimePicker(
    modifier: Modifier = Modifier, state: DialogViewState.Content,
    wheelState: WheelPickerState
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(295.dp)
    ) {
        // The placeholder shows only while the picker is Collapsed. It fades in and out over 600
        // ms and sits 56 dp down, below the card's header row.
        AnimatedVisibility(
            visible = state.timePickerViewState is TimePickerState.Collapsed,
            modifier = Modifier
                .padding(start = 40.dp, top = 56.dp, end = 40.dp)
                .align(Alignment.Center),
            enter = fadeIn(
                animationSpec = tween(
                    durationMillis = 600,
                    delayMillis = 0,
                    easing = FastOutSlowInEasing,
                )
            ),
            exit = fadeOut(
                animationSpec = tween(
                    durationMillis = 600,
                    delayMillis = 0,
                    easing = FastOutSlowInEasing,
                )
            )
        ) {
            RemindersOffPlaceholder(infoTitle = state.infoTitle, infoDescription = state.infoDescription)
        }
        // animateContentSize grows and shrinks the card over 600 ms as the wheels appear or
        // disappear below its header row.
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(LocalColors.current.border, RoundedCornerShape(16.dp))
                .animateContentSize(
                    animationSpec = tween(
                        durationMillis = 600,
                        delayMillis = 0,
                        easing = FastOutSlowInEasing,
                    )
                )
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    stringResource(R.string.mood_tracker_time),
                    modifier = Modifier
                        .padding(16.dp)
                        .weight(1.0f, fill = true),
                    color = LocalColors.current.primary,
                    style = LocalTypography.current.footnote
                )
                // The formatted time shows in the header row through ReminderDialogLambda. The
                // target is the whole TimePickerState data class, so a change of formattedTime or
                // localTime within Collapsed also triggers a fade, not only a switch between
                // Collapsed and Expanded.
                AnimatedContent(
                    targetState = state.timePickerViewState,
                    modifier = Modifier.padding(16.dp),
                    transitionSpec = {
                        fadeIn(
                            animationSpec = tween(
                                durationMillis = 600,
                                delayMillis = 0,
                                easing = FastOutSlowInEasing,
                            )
                        ) togetherWith
                                fadeOut(
                                    animationSpec = tween(
                                        durationMillis = 600,
                                        delayMillis = 0,
                                        easing = FastOutSlowInEasing,
                                    )
                                )
                    },
                    content = ReminderDialogLambda,
                )
            }
            // The wheels render only for Expanded; Collapsed renders nothing here. Collapsing
            // therefore fades the wheels out while the card shrinks, and a new Expanded value with
            // a different localTime also fades.
            AnimatedContent(
                targetState = state.timePickerViewState,
                transitionSpec = {
                    fadeIn(
                        animationSpec = tween(
                            durationMillis = 600,
                            delayMillis = 0,
                            easing = FastOutSlowInEasing,
                        )
                    ) togetherWith
                            fadeOut(
                                animationSpec = tween(
                                    durationMillis = 600,
                                    delayMillis = 0,
                                    easing = FastOutSlowInEasing,
                                )
                            )
                },
            ) { timePickerState ->
                if (timePickerState is TimePickerState.Expanded) WheelTimePicker(
                    modifier = Modifier.fillMaxWidth(),
                    wheelPickerState = wheelState
                )
            }
        }
    }
}

/**
 * A centred stack of an info icon, a title and a description, spaced 16 dp and then 8 dp apart.
 */
@Composable
fun RemindersOffPlaceholder(infoTitle: String, infoDescription: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_info_mood_tracker), contentDescription = null
        )
        Spacer(Modifier.size(16.dp))
        Text(
            infoTitle, color = LocalColors.current.primary, style = LocalTypography.current.headlineSemibold, textAlign = TextAlign.Center
        )
        Spacer(Modifier.size(8.dp))
        Text(
            infoDescription, color = LocalColors.current.secondary, style = LocalTypography.current.body, textAlign = TextAlign.Center
        )
    }
}

/**
 * Draws an hour wheel, a minute wheel and, in 12-hour format, a period wheel. Each wheel reads its
 * selected index from wheelPickerState and writes the new index back on selection.
 */
@Composable
fun WheelTimePicker(modifier: Modifier = Modifier, wheelPickerState: WheelPickerState) {
    // Resources are taken from the context so the period labels can be resolved inside the plain
    // map lambda below.
    val resources = LocalContext.current.resources
    Box(
        modifier
            .padding(top = 8.dp, bottom = 40.dp)
    ) {
        Row(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center)
        ) {
            // The hour labels come from the 24-hour range or the 12-hour values, depending on the
            // state's format, and are rebuilt on each composition.
            val hours = if (wheelPickerState.is24Format) {
                PickerRanges.hours24Range.map { it.toString() }
            } else {
                PickerRanges.hours12Values.map { it.toString() }
            }
            // The value passed to onSelected is stored in hourState and fed back as selectedIndex,
            // so the wheel shows exactly what the state holds.
            WheelPicker(
                modifier = Modifier.width(80.dp),
                items = hours,
                selectedIndex = wheelPickerState.hourState.value,
                onSelected = {
                    AppLogger.log("Hour selected: ${it}")
                    wheelPickerState.hourState.value = it
                    AppLogger.log("Hour displayed: ${wheelPickerState.hourState.value}")
                }
            )

            val minutes = PickerRanges.minuteRange.map { it.toString() }
            WheelPicker(
                modifier = Modifier.width(80.dp),
                items = minutes, selectedIndex = wheelPickerState.minuteState.value,
                onSelected = {
                    wheelPickerState.minuteState.value = it
                }
            )
            // The period wheel exists only in 12-hour format, so in 24-hour format periodState is
            // never changed here.
            if (!wheelPickerState.is24Format) {
                // The list order fixes the indices: 0 is the AM label and 1 is the PM label.
                val periods = listOf(
                    R.string.mood_reminder_am,
                    R.string.mood_reminder_pm
                ).map { resources.getString(it) }
                WheelPicker(
                    modifier = Modifier
                        .width(80.dp)
                        .align(Alignment.CenterVertically),
                    items = periods, selectedIndex = wheelPickerState.periodState.value,
                    onSelected = {
                        wheelPickerState.periodState.value = it
                    }
                )
            }
        }
        // A 36 dp band of the primary colour at 0.05 alpha, centred over the wheels to mark the
        // selected row. It is declared after the Row, so it draws on top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(36.dp)
                .background(LocalColors.current.primary.copy(alpha = 0.05f), RoundedCornerShape(8.dp))
                .align(Alignment.Center)
        )
    }
}

/**
 * Shows text only while the picker is Collapsed. An Expanded picker renders nothing here. The
 * colour is the theme's error colour, and the style is the theme's bodyAccent
 * typography.
 */
internal val ReminderDialogLambda: @Composable AnimatedContentScope.(TimePickerState) -> Unit = { timePickerState ->
    if (timePickerState is TimePickerState.Collapsed) Text(
        timePickerState.formattedTime,
        color = LocalColors.current.error,
        style = LocalTypography.current.bodyAccent
    )
}
