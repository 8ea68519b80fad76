/*
 * Composable callback that, for a blank note, calls IconKt.a with the ic_plus drawable and the
 * error colour read from LocalAppColors. A non-blank note emits nothing.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.notesdialog

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppColors
import com.jalvivo.bettermeditation.moodtracker.screen.MoodNoteState
import n0.d_2

internal class NoteIconLambda(private val moodCardNotesViewState: MoodNoteState.Content) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, key: Int) {
        // The body runs unless the key masked with 11 equals 2 while the composer permits
        // skipping. For example, key 2 with skipping jumps to the group end, and key 3 composes.
        if ((key and 11) != 2 || !composer.skipping) {
            // The plus icon is shown only while the note is blank
            if (moodCardNotesViewState.notes.isBlank()) {
                IconKt.a(
                    d_2.a(
                        R.drawable.ic_plus,
                        composer
                    ),
                    null,
                    PaddingKt.j(Modifier, 0f, 0f, 27f, 0f, 11),
                    composer.consume(LocalAppColors).error,
                    composer,
                    440,
                    0
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
