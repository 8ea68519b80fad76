/*
 * Wraps one ReminderDao so it can be handed over as a single object.
 */
package app.storage

import app.reminder.data.ReminderDao

class DaoHolder (val dao: ReminderDao)
