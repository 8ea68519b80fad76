/*
 * Press callback whose only effect is to clear focus when isFocused is true. Presses while it is
 * null or false do nothing, whereas DismissOnTapLambda dismisses in those cases.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.notesdialog

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class FocusOnTapLambda(
    private val isFocused: MutableState<Boolean?>,
    private val focusManager: FocusManager
) {
    suspend fun invoke(scope: PressGestureScope, offset: Offset) {
        if (isFocused.value == true) {
            focusManager.clearFocus(false)
        }
    }
}
