/*
 * Top-bar content that passes showCircularProgressViewModel, a modifier built from the scope, the
 * results of EnterExitTransitionKt.f and g, and AnimatedNotesContent wrapped by a_2.b to
 * AnimatedVisibilityKt.e.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.notesdialog

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.foundation.layout.h0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.jalvivo.bettermeditation.moodtracker.screen.MoodNoteState

internal class NotesTopBarContent(private val moodCardNotesViewState: MoodNoteState.Content) {
    fun invoke(scope: h0_2, composer: Composer, key: Int) {
        var changed = key
        // The composer is consulted only when the caller left these bits empty. For example, key 0
        // with a changed scope gives 4, and with an unchanged scope gives 2.
        if ((key and 0xe) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // Skip when nothing relevant changed and the composer allows skipping
        if ((changed and 91) != 18 || !composer.skipping) {
            AnimatedVisibilityKt.e(
                scope,
                moodCardNotesViewState.showCircularProgressViewModel,
                scope.b(
                    Modifier,
                    Alignment.Companion.k
                ),
                EnterExitTransitionKt.f(null, 3),
                EnterExitTransitionKt.g(null, 3),
                null,
                a_2.b(composer, 1556678038, AnimatedNotesContent(moodCardNotesViewState)::invoke),
                composer,
                (changed and 14) or 0x186c00,
                16
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
