/*
 * Forwards back navigation and requests to open the reminder screen straight to ReminderNavigator.
 */
package com.jalvivo.bettermeditation.reminder.navigation

class ReminderCoordinator(
    private val reminderNavigator: ReminderNavigator
) {

    fun goBack() {
        reminderNavigator.goBack()
    }

    fun openReminderScreen() {
        reminderNavigator.openReminderScreen()
    }
}
