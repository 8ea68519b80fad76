/*
 * Supplies the content that NotesTopBarContent wraps with a_2.b and passes to
 * AnimatedVisibilityKt.e. It renders MeditationCircularProgressIndicator for the
 * circularProgressViewModel held by the captured note state, so the indicator follows whichever
 * model that Content carries.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.notesdialog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.jalvivo.bettermeditation.moodtracker.screen.MoodNoteState

internal class AnimatedNotesContent(private val moodCardNotesViewState: MoodNoteState.Content) {
    fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, key: Int) {
        MeditationCircularProgressIndicator(
            SizeKt.n(PaddingKt.j(Modifier, 0f, 0f, 24f, 0f, 11), 24f),
            moodCardNotesViewState.circularProgressViewModel,
            composer,
            6
        )
    }
}
