/*
 * Two notification values that switch reminders on or off.
 */
package com.jalvivo.bettermeditation.redux.core.event

enum class ReminderNotification { REMINDERS_ON, REMINDERS_OFF }
