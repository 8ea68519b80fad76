/*
 * Shows a bottom-sheet editor for the note on a mood entry. MoodCardNoteScreen reads the note
 * state from the view model, draws MoodCardNote only while that state is Content, and dispatches
 * NoteScreenOpened when it enters composition. MoodCardNote expands the sheet and routes text
 * edits, focus loss, IME Done and presses on the field to the state's action callbacks. The
 * isFocused flag is shared by the tap handlers and the focus listener, so a tap first clears focus
 * and only a later tap on the backdrop dismisses. NotesTopBar and
 * MeditationCircularProgressIndicator draw the header: a mood badge, the date and a two-layer
 * progress ring.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.notesdialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import app.redux.action.MoodActions as MoodTrackerAction

import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.AppThemeAccess as AppTheme
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.AngledGradient
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onClick
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onValueClick
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption
import com.jalvivo.bettermeditation.moodtracker.screen.CircularProgressViewModel as CircularProgressState
import com.jalvivo.bettermeditation.moodtracker.screen.cardSurface
import com.jalvivo.bettermeditation.moodtracker.screen.h4Regular
import com.jalvivo.bettermeditation.moodtracker.screen.text
import com.jalvivo.bettermeditation.moodtracker.screen.title
import com.jalvivo.bettermeditation.moodtracker.screen.MoodNoteState
import com.jalvivo.bettermeditation.moodtracker.screen.MoodTrackerViewModel

import kotlinx.coroutines.delay

/**
 * Entry point that takes the view model and a dismiss callback, and forwards dismiss to the sheet
 * so the caller decides how the screen closes.
 */
@Composable
internal fun MoodCardNoteScreen(
    viewModel: MoodTrackerViewModel = viewModel(),
    dismiss: () -> Unit
) {
    // In the Empty state nothing is drawn; the sheet appears only once the view model's state
    // becomes Content.
    viewModel.uiState.moodNoteState.also { state ->
        when (state) {
            is MoodNoteState.Empty -> Unit
            is MoodNoteState.Content -> {
                MoodCardNote(
                    moodCardNotesViewState = state,
                    dismiss = dismiss
                )
            }
        }
    }

    // Keyed on Unit, so it runs once each time this composable enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.stateMachine.dispatch(
            MoodTrackerAction.NoteScreenOpened
        )
    }
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun MoodCardNote(
    moodCardNotesViewState: MoodNoteState.Content,
    dismiss: () -> Unit
) {
    val scaffoldState = rememberBottomSheetScaffoldState()
    val keyboard = LocalSoftwareKeyboardController.current
    // Null means no focus change has been reported yet; the listener below tests isFocused ==
    // true, so the first callback, which reports the field as unfocused, neither hides the
    // keyboard nor sends the change event.
    var isFocused by remember {
        mutableStateOf<Boolean?>(null)
    }
    val focusRequester = remember {
        FocusRequester()
    }
    val focusManager = LocalFocusManager.current

    val updateNote = moodCardNotesViewState.updateNoteAction.onValueClick()
    val onEditNoteAction = moodCardNotesViewState.onEditNoteAction.onClick()
    val onChangeMoodNoteEvent = moodCardNotesViewState.onChangeMoodNote.onClick()

    // Passed to the text field and collected in the LaunchedEffect near the end, so presses on the
    // field can be observed without replacing its own click handling.
    val source = remember { MutableInteractionSource() }

    // Opens the sheet fully when the screen appears collapsed
    LaunchedEffect(Unit) {
        // With a peek height of 0 dp a collapsed sheet is invisible, so it is expanded on entry;
        // if it is already expanded, nothing happens.
        if (scaffoldState.bottomSheetState.currentValue == BottomSheetValue.Collapsed) {
            scaffoldState.bottomSheetState.expand()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
    ) {
        // Sheet gestures are disabled, so the sheet cannot be dragged shut; it closes only through
        // dismiss from a backdrop tap or the IME Done action.
        BottomSheetScaffold(
            sheetContent = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .background(
                            color = AppTheme.colors.cardSurface,
                            shape = RoundedCornerShape(
                                topStart = 16.dp,
                                topEnd = 16.dp
                            )
                        )
                        .pointerInput(focusRequester) {
                            // A tap on the sheet outside the field clears focus only while the
                            // field is focused; the focus listener then hides the keyboard and
                            // sends the note change.
                            detectTapGestures {
                                if (isFocused == true) {
                                    focusManager.clearFocus()
                                }
                            }
                        }
                ) {
                    // imePadding lifts the top bar and field above the soft keyboard while it is
                    // shown.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .imePadding()
                    ) {
                        // onBackClick is bound to the state's optionAction, so tapping the mood
                        // badge calls that action rather than dismissing.
                        NotesTopBar(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp),
                            option = moodCardNotesViewState.option,
                            date = moodCardNotesViewState.selectedDay,
                            content = {
                                MeditationCircularProgressIndicator(
                                    modifier = Modifier.size(40.dp),
                                    state = moodCardNotesViewState.circularProgressViewModel
                                )
                            },
                            onBackClick = moodCardNotesViewState.optionAction.onClick()
                        )

                        // Each edit goes to updateNote and the trailing text shows the current
                        // length, e.g. "calm" shows 4; the IME Done action hides the keyboard,
                        // sends the change event and then dismisses.
                        OutlinedTextField(
                            value = moodCardNotesViewState.notes,
                            onValueChange = updateNote,
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 115.dp)
                                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                                .focusRequester(focusRequester)
                                .onFocusChanged { focusState ->
                                    if (isFocused == true && !focusState.isFocused) {
                                        // Runs only on a true-to-false transition, so the change
                                        // event fires once per loss of focus and not on the first
                                        // report (null) or on repeated unfocused reports.
                                        keyboard?.hide()
                                        onChangeMoodNoteEvent()
                                    }
                                    // Assigned after the check so the comparison above sees the
                                    // previous value.
                                    isFocused = focusState.isFocused
                                },
                            textStyle = AppTheme.typography.h4Regular.copy(
                                color = AppTheme.colors.text,
                                textAlign = TextAlign.Center
                            ),
                            placeholder = {
                                Text(text = stringResource(R.string.write_note_here))
                            },
                            trailingIcon = {
                                Text(
                                    text = moodCardNotesViewState.notes.length.toString(),
                                    color = AppTheme.colors.text
                                )
                            },
                            keyboardOptions = KeyboardOptions(
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(onDone = {
                                keyboard?.hide()
                                onChangeMoodNoteEvent()
                                dismiss()
                            }),
                            maxLines = 8,
                            interactionSource = source,
                            shape = RoundedCornerShape(16.dp),
                            colors = TextFieldDefaults.outlinedTextFieldColors(
                                textColor = AppTheme.colors.text,
                                disabledTextColor = AppTheme.colors.text,
                                backgroundColor = AppTheme.colors.text.copy(alpha = 0.08f),
                                cursorColor = AppTheme.colors.text,
                                focusedBorderColor = Color.Transparent,
                                unfocusedBorderColor = Color.Transparent,
                                disabledBorderColor = Color.Transparent
                            )
                        )
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
            scaffoldState = scaffoldState,
            sheetGesturesEnabled = false,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            sheetElevation = 0.dp,
            sheetBackgroundColor = Color.Transparent,
            sheetPeekHeight = 0.dp,
            backgroundColor = Color.Transparent,
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Transparent)
                        .pointerInput(focusRequester) {
                            // On the transparent area behind the sheet, a tap while editing only
                            // clears focus (which saves through the focus listener); a tap when
                            // not focused and the sheet is expanded dismisses; a tap while the
                            // sheet is not expanded does nothing.
                            detectTapGestures {
                                if (isFocused == true) {
                                    focusManager.clearFocus()
                                } else if (scaffoldState.bottomSheetState.isExpanded) {
                                    dismiss()
                                }
                            }
                        }
                )
            }
        )
    }
    LaunchedEffect(source) {
        // The source is remembered, so this collector runs as long as the composable stays
        // composed; every Release (a completed press, not a cancelled one) calls onEditNoteAction.
        source.interactions.collect { interaction ->
            if (interaction is PressInteraction.Release) {
                onEditNoteAction()
            }
        }
    }
    // Focuses the note and shows the keyboard once the field is in place
    LaunchedEffect(Unit) {
        // When the state does not ask for the keyboard, the field stays unfocused until the user
        // taps it.
        if (!moodCardNotesViewState.openKeyboardOnStart) {
            return@LaunchedEffect
        }
        // Focusing the field makes the focus listener set isFocused to true, so later taps clear
        // focus instead of dismissing.
        focusRequester.requestFocus()
        // The keyboard is shown 100 ms after the focus request rather than in the same step.
        delay(100L)
        keyboard?.show()
    }
}

/**
 * Draws two indicators of the same size and stroke: a full ring at progress 1 in circularColor as
 * the track, then the progress arc in progressColor on top. Because the arc is drawn second, a
 * progress of 0.25 shows a quarter arc over the full track.
 */
@Composable
private fun MeditationCircularProgressIndicator(
    modifier: Modifier,
    state: CircularProgressState
) {
    Box(modifier = modifier) {
        CircularProgressIndicator(
            progress = 1f,
            modifier = Modifier.fillMaxSize(),
            color = state.circularColor,
            strokeWidth = state.strokeWidth.dp,
        )
        CircularProgressIndicator(
            progress = state.progress,
            modifier = Modifier.fillMaxSize(),
            color = state.progressColor,
            strokeWidth = state.strokeWidth.dp
        )
        // The centered caption appears only when innerText is non-null; its text and color both
        // come from the label.
        state.innerText
            ?.let { label ->
                Text(
                    text = label.text,
                    style = LocalAppTypography.current.caption,
                    modifier = Modifier.align(Alignment.Center),
                    color = label.color
                )
            }
    }
}

/**
 * SpaceBetween puts the badge and date at the start and the content slot, here the progress ring,
 * at the end of the row.
 */
@Composable
private fun NotesTopBar(
    modifier: Modifier = Modifier,
    option: MoodOption,
    date: String,
    content: @Composable RowScope.() -> Unit,
    onBackClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row {
            // BAD gets one gradient pair and every other option gets the other; the same test
            // picks the icon below.
            val gradientColors = if (option == MoodOption.BAD) {
                listOf(Color(0xFF8F1FFF), Color(0xFF37007C))
            } else {
                listOf(Color(0xFF4E4AFF), Color(0xFF0E1832))
            }
            // The -16 dp offset lifts the badge into the transparent 16 dp top padding of the
            // sheet box. The shape is clipped before clickable so the press ripple stays inside
            // the rounded corners.
            Box(
                modifier = Modifier
                    .offset(x = 0.dp, y = (-16).dp)
                    .background(
                        brush = AngledGradient(gradientColors, null, TileMode.Clamp, 90f, false),
                        shape = RoundedCornerShape(24.dp)
                    )
                    .clip(RoundedCornerShape(24.dp))
                    .clickable(onClick = onBackClick)
                    .size(80.dp)
            ) {
                Image(
                    painter = painterResource(
                        if (option == MoodOption.BAD) R.drawable.ic_bad_mood else R.drawable.ic_good_mood
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.Center)
                )
            }
            // The 16 dp top padding sets the label text lower than the raised badge.
            Column(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp)
            ) {
                Text(
                    text = stringResource(R.string.your_mood_on),
                    color = LocalAppColors.current.textSecondary,
                    style = LocalAppTypography.current.h4Regular
                )
                Text(
                    text = date,
                    color = LocalAppColors.current.text,
                    style = LocalAppTypography.current.title
                )
            }
        }
        content()
    }
}
