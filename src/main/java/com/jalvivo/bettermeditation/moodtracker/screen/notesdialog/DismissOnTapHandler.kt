/*
 * Connects a pointer input scope to DismissOnTapLambda, so each press either drops text focus or
 * closes the notes dialog.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.notesdialog

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.p_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

internal class DismissOnTapHandler(
    private val isFocused: MutableState<Boolean?>,
    private val focusManager: FocusManager,
    private val scaffoldState: p_2,
    private val dismiss: () -> Unit
) {
    suspend fun invoke(scope: PointerInputScope) {
        // onPress runs when the pointer goes down rather than on release, so the choice is made at
        // touch time.
        scope.detectTapGestures(
            onPress = DismissOnTapLambda(isFocused, focusManager, scaffoldState, dismiss)::invoke
        )
    }
}
