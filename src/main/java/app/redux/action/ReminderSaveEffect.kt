/*
 * Internal singleton event without data, visible only inside this Kotlin module.
 */
package app.redux.action

internal object ReminderSaveEffect : EmptyEventD
