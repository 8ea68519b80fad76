/*
 * An Effect that wraps a ReminderNotification to be shown.
 */
package effect

import com.jalvivo.bettermeditation.redux.core.event.ReminderNotification

sealed interface ReminderEffect : Effect {
    data class ShowNotification(
        val notification: ReminderNotification
    ) : ReminderEffect
}
