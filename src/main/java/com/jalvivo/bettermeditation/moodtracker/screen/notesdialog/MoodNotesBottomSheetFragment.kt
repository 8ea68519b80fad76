/*
 * Gives the base notes dialog Compose content showing MoodCardNoteScreen, wired to close through
 * this fragment's dismiss.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.notesdialog

import androidx.compose.runtime.Composable

class MoodNotesBottomSheetFragment : MoodNotesDialogBaseFragment() {

    @Composable
    override fun provideContent(): @Composable () -> Unit = {
        MoodCardNoteScreen(dismiss = this@MoodNotesBottomSheetFragment::dismiss)
    }
}
