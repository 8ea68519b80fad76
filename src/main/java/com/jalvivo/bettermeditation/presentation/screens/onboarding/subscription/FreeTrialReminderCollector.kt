/*
 * Collects free-trial effects from a flow and copies the dialog flag into a Compose MutableState.
 * Composables that read that state recompose when the flag changes.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import androidx.compose.runtime.MutableState
import effect.FreeTrialEffect
import kotlinx.coroutines.flow.FlowCollector

class FreeTrialReminderCollector(
    private val shouldShowFreeTrialReminder: MutableState<Boolean>,
) : FlowCollector<FreeTrialEffect> {

    override suspend fun emit(value: FreeTrialEffect) {
        // Only ShowFreeTrialDialog is handled. Each emission overwrites the previous flag, so the
        // state always holds the latest value.
        when (value) {
            is FreeTrialEffect.ShowFreeTrialDialog -> {
                shouldShowFreeTrialReminder.value = value.showFreeTrialDialog
            }
        }
    }
}
