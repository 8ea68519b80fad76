/*
 * A sealed subgroup of notification content for reminders. MoodReminder and BreathReminder carry
 * the same fields and differ only by type, so code can match all reminders as one case.
 */
package com.jalvivo.bettermeditation.presentation.notifications.deeplink

import contract.Identifiable

sealed interface ReminderNotification : NotificationContent {

    data class MoodReminder(
        override val deepLink: Identifiable?,
        override val id: Int,
        override val title: String,
        override val message: String
    ) : ReminderNotification

    data class BreathReminder(
        override val deepLink: Identifiable?,
        override val id: Int,
        override val title: String,
        override val message: String
    ) : ReminderNotification
}
