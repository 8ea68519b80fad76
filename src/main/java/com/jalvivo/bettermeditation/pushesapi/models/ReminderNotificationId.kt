/*
 * Maps reminder kinds to fixed integer notification ids and back.
 */
package com.jalvivo.bettermeditation.pushesapi.models

enum class ReminderNotificationId(val id: Int) {
    MOOD_TRACKER(100),
    BREATH(101);

    companion object {
        /**
         * Scans every constant in order; a null id, or one matching no entry such as 102, yields
         * null.
         */
        fun fromId(id: Int?): ReminderNotificationId? {
            id ?: return null
            for (reminderNotificationId in values()) {
                if (reminderNotificationId.id == id) return reminderNotificationId
            }
            return null
        }
    }
}
