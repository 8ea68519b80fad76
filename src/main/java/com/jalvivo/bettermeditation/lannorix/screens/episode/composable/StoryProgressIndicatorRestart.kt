/*
 * Stores the steps, the current step and the changed flags, so that invoking it with a composer
 * calls StoryProgressIndicator again with the same arguments. Before the flags are passed on, bit
 * 0x1 is set and they go through updateChangedFlags.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class StoryProgressIndicatorRestart(
    val steps: Int,
    val currentStep: Int,
    val changed: Int
) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(p1: Composer?, p2: Int) {
        StoryProgressIndicator(
            steps = steps,
            currentStep = currentStep,
            composer = p1,
            changed = updateChangedFlags(changed or 0x1)
        )
    }
}
