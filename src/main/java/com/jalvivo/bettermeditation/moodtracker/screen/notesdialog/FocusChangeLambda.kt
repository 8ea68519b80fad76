/*
 * Shows or hides the keyboard as the note field gains or loses focus, and records the new focus
 * state in isFocused.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.notesdialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class FocusChangeLambda(
    private val keyboard: SoftwareKeyboardController?,
    private val isFocused: MutableState<Boolean?>,
    private val onChangeMoodNoteEvent: () -> Unit
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            keyboard?.show()
        } else {
            // Nothing to report until a focus state has been recorded
            if (isFocused.value != null) {
                onChangeMoodNoteEvent()
            }
            keyboard?.hide()
        }
        // This is written after the null check, so the check sees the previous value. For example,
        // starting from null, gaining focus stores true, and later losing focus fires the event
        // and stores false.
        isFocused.value = focusState.isFocused
    }
}
