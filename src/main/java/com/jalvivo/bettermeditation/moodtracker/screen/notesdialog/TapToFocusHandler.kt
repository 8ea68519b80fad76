/*
 * Installs a press detector through FocusOnTapLambda whose only effect is to clear focus from the
 * note field when isFocused is true. Unlike DismissOnTapHandler, it never closes the dialog.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.notesdialog

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TapToFocusHandler(
    private val isFocused: MutableState<Boolean?>,
    private val focusManager: FocusManager
) {
    suspend fun invoke(scope: PointerInputScope) {
        val onTap = FocusOnTapLambda(isFocused, focusManager)
        scope.detectTapGestures(onPress = onTap::invoke)
    }
}
