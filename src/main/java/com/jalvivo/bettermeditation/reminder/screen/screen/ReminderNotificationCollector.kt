/*
 * Lets a plain callback receive reminder notifications from a suspending flow collect call.
 */
package com.jalvivo.bettermeditation.reminder.screen.screen

import com.jalvivo.bettermeditation.redux.core.event.ReminderNotification
import effect.ReminderEffect
import kotlinx.coroutines.flow.FlowCollector

// Forwards only notification effects to the handler; other effects are ignored.
class ReminderNotificationCollector(private val handleReminderNotification: (ReminderNotification) -> Unit) :
    FlowCollector<ReminderEffect> {
    override suspend fun emit(value: ReminderEffect) {
        when (value) {
            is ReminderEffect.ShowNotification -> {
                // The handler is called inside emit on the collecting coroutine, so the next
                // effect is not delivered until it returns.
                handleReminderNotification(value.notification)
            }
            else -> Unit
        }
    }
}
