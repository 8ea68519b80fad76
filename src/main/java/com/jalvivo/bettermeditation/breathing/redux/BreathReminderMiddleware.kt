/*
 * Turns reminder clicks into reminder-button actions. The Rx action stream is converted to a flow
 * and filtered to OnReminderClicked. Each click yields one OnReminderButtonClicked carrying
 * freshly mapped reminder data and the click's source, and the result is turned back into an
 * observable. The state getter is ignored.
 */
package com.jalvivo.bettermeditation.breathing.redux

import app.redux.action.Action
import app.redux.action.OnReminderClicked
import app.redux.action.ReminderAction
import com.jalvivo.bettermeditation.breathing.reminder.BreathReminderDataMapper
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import action.Middleware
import reactive.ActionStream

class BreathReminderMiddleware(
    val reminderNotificationMapper: BreathReminderDataMapper
) : Middleware {

    // Answers every OnReminderClicked action with the mapped reminder data for its source
    val actionsMiddleware: (ActionStream<Action>, () -> ApplicationState) -> ActionStream<Action> =
        { rxActions, _ ->
            rxActions.asFlow()
                .filterIsInstance<OnReminderClicked>()
                .transformLatest<OnReminderClicked, Action> { action ->
                    val reminderViewData = reminderNotificationMapper.invoke()
                    emit(ReminderAction.OnReminderButtonClicked(reminderViewData, action.source))
                }
                .asObservable()
        }
}
