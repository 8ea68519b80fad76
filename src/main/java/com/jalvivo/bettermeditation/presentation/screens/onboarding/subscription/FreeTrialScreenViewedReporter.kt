/*
 * Calls the viewed callback only while the reminder state is true. When it is false, nothing is
 * reported.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import androidx.compose.runtime.MutableState

private fun reportFreeTrialScreenViewed(
    freeTrialScreenViewed: () -> Unit,
    shouldShowFreeTrialReminder: MutableState<Boolean>,
) {
    if (shouldShowFreeTrialReminder.value) {
        freeTrialScreenViewed()
    }
}
