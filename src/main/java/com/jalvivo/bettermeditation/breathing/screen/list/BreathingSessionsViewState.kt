/*
 * Bundles the session cards, a scroll-to-top flag and the reminder action for the list screen.
 */
package com.jalvivo.bettermeditation.breathing.screen.list

import app.redux.action.OnReminderClicked

internal data class BreathingSessionsViewState(
    val sessions: List<BreathingSessionItem>,
    val scrollToTop: Boolean,
    val onOpenNotificationClicked: OnReminderClicked
)
