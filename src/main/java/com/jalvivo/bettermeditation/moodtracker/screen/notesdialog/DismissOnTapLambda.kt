/*
 * Decides what a press outside the field does, based on the three-valued isFocused flag.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.notesdialog

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.material.p_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class DismissOnTapLambda(
    private val isFocused: MutableState<Boolean?>,
    private val focusManager: FocusManager,
    private val scaffoldState: p_2,
    private val dismiss: () -> Unit
) {
    suspend fun invoke(scope: PressGestureScope, offset: Offset) {
        // Only true counts as focused, and null and false both lead to dismissal. So while typing,
        // the first press only clears focus and a second press closes the dialog.
        if (isFocused.value == true) {
            focusManager.clearFocus(false)
        } else {
            scaffoldState.b.a()
            dismiss()
        }
    }
}
