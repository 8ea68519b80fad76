/*
 * Bundles the context, the event factory and the alarm manager, exposing the manager only as
 * ReminderManager.
 */
package reminder

import android.content.Context

class ReminderComponents(
    val context: Context,
    val eventsFactory: ReminderEventFactory,
    reminderManager: AlarmReminderManager
) {

    val reminderManager: ReminderManager = reminderManager
}
