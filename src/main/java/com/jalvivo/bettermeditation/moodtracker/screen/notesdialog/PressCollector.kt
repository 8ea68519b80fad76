/*
 * Collects a stream of Compose interactions and runs the supplied action on each press.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.notesdialog

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.FlowCollector

private class PressCollector(private val action: () -> Unit) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // Releases, cancels and all other interactions fall through without running the action.
        when (value) {
            is PressInteraction.Press -> action()
        }
    }
}
