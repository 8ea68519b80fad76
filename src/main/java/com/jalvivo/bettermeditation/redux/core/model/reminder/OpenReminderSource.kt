/*
 * Origin that opened the reminder screen; None is also a valid value.
 */
package com.jalvivo.bettermeditation.redux.core.model.reminder

enum class OpenReminderSource { MoodTracker, Breath, BreathDemo, None }
