/*
 * Collects the effect flow into the reminder state. It suspends until the flow completes or the
 * calling coroutine is cancelled.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import androidx.compose.runtime.MutableState
import effect.FreeTrialEffect
import kotlinx.coroutines.flow.Flow

private suspend fun Flow<FreeTrialEffect>.collectUiEvents(
    shouldShowFreeTrialReminder: MutableState<Boolean>,
) {
    collect(FreeTrialReminderCollector(shouldShowFreeTrialReminder))
}
