/*
 * Wraps a plain integer id for a notification event.
 */
package app.reminder.event

data class NotificationEventId(val id: Int)
