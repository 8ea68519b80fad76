/*
 * Handles the keyboard action by hiding the keyboard, reporting the note change and then
 * dismissing, whatever the focus state. The note change is therefore reported before the dialog
 * closes.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.notesdialog

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeyboardDoneLambda(
    private val keyboard: SoftwareKeyboardController?,
    private val onChangeMoodNoteEvent: () -> Unit,
    private val dismiss: () -> Unit
) : (KeyboardActionScope) -> Unit {
    override fun invoke(receiver: KeyboardActionScope) {
        keyboard?.hide()
        onChangeMoodNoteEvent()
        dismiss()
    }
}
