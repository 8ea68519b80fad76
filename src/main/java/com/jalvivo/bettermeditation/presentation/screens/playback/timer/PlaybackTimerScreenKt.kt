/*
 * Renders the playback timer panel from a TimerState. PlayBackTimerScreen reads the current state
 * inside the app theme and window insets, and PlaybackTimerContent draws a title, then branches on
 * the state subtype. In the Idle branch, two Android wheel pickers hosted through AndroidView
 * write the chosen hours and minutes into remembered MutableState holders through
 * ValueChangedListener, and the start button reads those holders when clicked. The Running branch
 * only shows the countdown and end time strings that the state supplies, and offers the disable
 * action. Both branches use the close callback passed in by the caller.
 */
package com.jalvivo.bettermeditation.presentation.screens.playback.timer

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.AppThemeAccess
import com.jalvivo.bettermeditation.appcore.base.theme.AppTheme
import com.jalvivo.bettermeditation.appcore.utils.compose.component.button.AccentButton
import com.jalvivo.bettermeditation.appcore.utils.compose.component.button.GhostButton
import com.jalvivo.bettermeditation.appcore.utils.compose.component.button.TextButton
import com.google.accompanist.insets.ProvideWindowInsets
import studio.clapp.wheelpicker.WheelPicker

@Composable
fun PlayBackTimerScreen(
    state: State<TimerState>,
    closeClicked: () -> Unit,
) {
    AppTheme {
        ProvideWindowInsets {
            // Reading state.value here subscribes this scope to the State, so each new TimerState
            // recomposes the content below.
            PlaybackTimerContent(
                state = state.value,
                closeClicked = closeClicked
            )
        }
    }
}

@Composable
fun PlaybackTimerContent(
    state: TimerState,
    closeClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .background(AppThemeAccess.colors.overlay),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(64.dp))
        Text(
            text = stringResource(R.string.playback_timer_title),
            style = AppThemeAccess.typography.heading,
            color = AppThemeAccess.colors.textPrimary
        )
        when (state) {
            // The Initial state adds nothing below the title, so only the heading shows until the
            // state changes.
            TimerState.Initial -> Unit
            is TimerState.Idle -> Idle(state, closeClicked)
            is TimerState.Running -> Running(state, closeClicked)
        }
    }
}

@Composable
fun Idle(
    state: TimerState.Idle,
    closeClicked: () -> Unit
) {
    // These holders are remembered without keys, so they take the state's hours and minutes once.
    // A later Idle state with different values does not reset them while this composable stays in
    // composition.
    val hoursState = remember { mutableStateOf(state.selectedHours) }
    val minutesState = remember { mutableStateOf(state.selectedMinutes) }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(300.dp)
    ) {
        val (time, hoursLabel, hoursPicker, minutesLabel, minutesPicker) = createRefs()
        // This is a translucent rounded band centered on the hours picker's vertical middle. It is
        // declared first, so it is drawn beneath the pickers and labels.
        Box(
            modifier = Modifier
                .height(26.dp)
                .padding(horizontal = 44.dp)
                .background(
                    color = Color(0xFF747480).copy(alpha = 0.18f),
                    shape = RoundedCornerShape(12.dp)
                )
                .constrainAs(time) {
                    centerHorizontallyTo(parent)
                    centerVerticallyTo(hoursPicker)
                    // With fillToConstraints, the band spans from parent edge to parent edge, and
                    // the 44dp horizontal padding applied before constrainAs insets it on both
                    // sides.
                    width = Dimension.fillToConstraints
                }
        )
        // Packed chains keep each label directly on top of its picker and center the label and
        // picker together vertically within the 300dp area.
        createVerticalChain(hoursLabel, hoursPicker, chainStyle = ChainStyle.Packed)
        createVerticalChain(minutesLabel, minutesPicker, chainStyle = ChainStyle.Packed)
        Text(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .constrainAs(hoursLabel) {
                    centerHorizontallyTo(hoursPicker)
                    top.linkTo(parent.top)
                    bottom.linkTo(hoursPicker.top)
                },
            text = stringResource(R.string.playback_timer_hours),
            color = AppThemeAccess.colors.textSecondary,
            style = AppThemeAccess.typography.body
        )
        // The hours range is 0 to 23. selectedValue only seeds the view; later scrolls flow back
        // through hoursState, not through the state object.
        WheelPicker(
            modifier = Modifier
                .constrainAs(hoursPicker) {
                    top.linkTo(hoursLabel.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    // The two pickers link to each other's facing edges, so they sit side by side
                    // and share the width between the parent's start and end.
                    end.linkTo(minutesPicker.start)
                },
            minValue = 0,
            maxValue = 23,
            selectedValue = state.selectedHours,
            selectedState = hoursState,
        )
        Text(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .constrainAs(minutesLabel) {
                    centerHorizontallyTo(minutesPicker)
                    top.linkTo(parent.top)
                    bottom.linkTo(minutesPicker.top)
                },
            text = stringResource(R.string.playback_timer_minutes),
            color = AppThemeAccess.colors.textSecondary,
            style = AppThemeAccess.typography.body
        )
        WheelPicker(
            modifier = Modifier
                .constrainAs(minutesPicker) {
                    top.linkTo(minutesLabel.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(hoursPicker.end)
                    end.linkTo(parent.end)
                },
            minValue = 0,
            maxValue = 59,
            selectedValue = state.selectedMinutes,
            selectedState = minutesState,
        )
    }
    AccentButton(
        paddingValues = PaddingValues(horizontal = 24.dp),
        text = stringResource(R.string.playback_timer_start),
        onClick = { state.startClicked.action(hoursState.value, minutesState.value) }
    )
    Spacer(modifier = Modifier.height(24.dp))
    TextButton(
        paddingValues = PaddingValues(horizontal = 24.dp),
        text = stringResource(R.string.playback_timer_close),
        onClick = closeClicked,
    )
    Spacer(modifier = Modifier.height(24.dp))
}

@Composable
fun Running(
    state: TimerState.Running,
    closeClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(300.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // countdownTime and endTime arrive as ready-made strings, and this composable does no time
        // arithmetic on them.
        Text(
            text = state.countdownTime,
            color = AppThemeAccess.colors.textPrimary,
            style = AppThemeAccess.typography.largeTitle1
        )
        Spacer(modifier = Modifier.height(4.dp))
        Row {
            Icon(
                painter = painterResource(R.drawable.ic_timer_notification),
                contentDescription = null,
                tint = AppThemeAccess.colors.textSecondary
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = state.endTime,
                color = AppThemeAccess.colors.textSecondary,
                style = AppThemeAccess.typography.heading
            )
        }
    }
    GhostButton(
        paddingValues = PaddingValues(horizontal = 24.dp),
        text = stringResource(R.string.playback_timer_disable),
        onClick = state.disableClicked.action
    )
    Spacer(modifier = Modifier.height(24.dp))
    TextButton(
        paddingValues = PaddingValues(horizontal = 24.dp),
        text = stringResource(R.string.playback_timer_close),
        onClick = closeClicked,
    )
    Spacer(modifier = Modifier.height(24.dp))
}

@SuppressLint("ClickableViewAccessibility")
@Composable
fun WheelPicker(
    modifier: Modifier,
    minValue: Int,
    maxValue: Int,
    selectedValue: Int,
    selectedState: MutableState<Int>
) {
    // The factory is remembered per combination of inputs. All view setup happens inside it, and
    // AndroidView receives no update block, so the picker is configured only when its view is
    // created.
    val factory = remember(minValue, maxValue, selectedValue, selectedState) {
        { context: Context ->
            val view = LayoutInflater.from(context)
                .inflate(R.layout.playback_timer_wheel_picker, null, false)
                ?: throw NullPointerException("rootView")
            (view as WheelPicker).apply {
                // TouchListener makes the parent stop intercepting touches, so drags on the wheel
                // scroll the picker instead of being taken by an enclosing scrollable.
                setOnTouchListener(TouchListener)
                setMinValue(minValue)
                setMaxValue(maxValue)
                // The view takes its value as a String, so an hour of 7 is set as "7".
                setValue(selectedValue.toString())
                // Each change the user makes is written into selectedState, which is the holder
                // Idle reads when start is pressed.
                setOnValueChangedListener(ValueChangedListener(selectedState))
            }
        }
    }
    AndroidView(factory = factory, modifier = modifier)
}
