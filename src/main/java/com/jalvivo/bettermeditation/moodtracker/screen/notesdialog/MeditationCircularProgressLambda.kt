/*
 * Wraps a call to MeditationCircularProgressIndicator in a (Composer, Int) callback that holds the
 * modifier, view model and flags to pass on.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.notesdialog

import androidx.compose.animation.b0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.jalvivo.bettermeditation.moodtracker.screen.CircularProgressViewModel

internal class MeditationCircularProgressLambda(
    private val modifier: Modifier,
    private val circularProgressViewModel: CircularProgressViewModel,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, key: Int) {
        // The lowest bit of changed is set before the value goes to b0_2.e, so 6 becomes 7 and 7
        // stays 7.
        MeditationCircularProgressIndicator(modifier, circularProgressViewModel, composer, b0_2.e(changed or 1))
    }
}
