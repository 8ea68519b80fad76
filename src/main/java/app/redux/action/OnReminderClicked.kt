/*
 * A BreathingAction whose source falls back to OpenReminderSource.Breath when the caller omits it.
 */
package app.redux.action

import com.jalvivo.bettermeditation.redux.core.model.reminder.OpenReminderSource

data class OnReminderClicked(
    val source: OpenReminderSource = OpenReminderSource.Breath
) : BreathingAction
