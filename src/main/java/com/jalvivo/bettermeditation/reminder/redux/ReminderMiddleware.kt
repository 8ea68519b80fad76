/*
 * Four effects each turn the store's RxJava action stream into a coroutine flow, handle one
 * reminder action type, and return the actions they produce as an Observable again. Opening reads
 * the stored reminder through the use case before navigating. Saving reads the draft from the
 * application state, then persists, reschedules, emits state and UI actions, and goes back.
 * Because each effect uses flatMapLatest, a new action of the same type cancels work that an
 * earlier one left unfinished.
 */
package com.jalvivo.bettermeditation.reminder.redux

import action.ActionSource
import action.Middleware
import app.redux.action.Action
import app.redux.action.ReminderAction
import app.reminder.event.NotificationEventId
import app.reminder3.ReminderData
import com.jalvivo.bettermeditation.domain.reminder.interactors.DeleteReminderUseCase
import com.jalvivo.bettermeditation.domain.reminder.interactors.SaveReminderDataUseCase
import com.jalvivo.bettermeditation.pushesapi.models.ReminderNotificationId
import com.jalvivo.bettermeditation.redux.core.event.ReminderNotification
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.ReminderStateData
import com.jalvivo.bettermeditation.reminder.navigation.ReminderCoordinator
import com.jalvivo.bettermeditation.reminder.receiver.ReminderReceiver
import effect.ReminderEffect
import io.reactivex.Observable
import java.time.DayOfWeek
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import reminder.ReminderComponents

/**
 * The reminder dialog's side effects: opening it with the stored or preselected days and time,
 * loading a stored time, saving the chosen days and time as weekly alarms that call back
 * [ReminderReceiver], and closing it.
 */
class ReminderMiddleware(
    private val coordinator: ReminderCoordinator,
    private val reminderComponents: ReminderComponents,
    private val saveReminderDataUseCase: SaveReminderDataUseCase,
    // Reads one stored reminder by its notification id (the repository's fetch, despite the name).
    private val getReminderUseCase: DeleteReminderUseCase,
    private val eventDispatcher: ActionSource,
) : Middleware {

    // A stored reminder with days opens as saved; otherwise the draft starts from the preselection.
    private val openReminderEffect: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { rxActions, _ ->
            rxActions.asFlow()
                .filterIsInstance<ReminderAction.OnReminderButtonClicked>()
                .flatMapLatest { action ->
                    flow {
                        // A null result or a reminder with no days takes the preselection branch
                        // below.
                        val saved = getReminderUseCase.execute(action.viewData.notificationId)
                        if (saved != null && saved.days.isNotEmpty()) {
                            emit(ReminderAction.UpdateSavedSelectedDays(saved.days))
                            emit(ReminderAction.UpdateReminderTime(saved.time))
                        } else {
                            // Saved days are cleared explicitly, so days left over from another
                            // reminder do not show as saved.
                            emit(ReminderAction.UpdateSavedSelectedDays(emptyList()))
                            emit(ReminderAction.UpdateDraftSelectedDays(action.preselectDay))
                            emit(ReminderAction.UpdateReminderTime(action.preselectTime))
                        }
                        // Navigation comes after the emits, so the dialog opens with its days and
                        // time already dispatched.
                        coordinator.openReminderScreen()
                    }
                }
                .asObservable()
        }

    /**
     * Emits a null time when no reminder is stored for the id.
     */
    private val loadReminderTimeEffect: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { rxActions, _ ->
            rxActions.asFlow()
                .filterIsInstance<ReminderAction.LoadReminderTime>()
                .flatMapLatest { action ->
                    flow { emit(ReminderAction.ReminderTimeLoaded(getReminderUseCase.execute(action.notificationId)?.time)) }
                }
                .asObservable()
        }

    // Done saves the draft days at the picked time: the day alarms of this reminder are replaced by
    // the new ones, and no days turns the reminder off.
    private val saveReminderEffect: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { rxActions, state ->
            rxActions.asFlow()
                .filterIsInstance<ReminderAction.OnDoneClicked>()
                .flatMapLatest { action ->
                    flow {
                        // State is read when Done is handled, so the draft days are the ones
                        // current at that moment.
                        val reminderState = state().reminderState
                        // If the view state is not reminder data, nothing is saved, emitted or
                        // navigated.
                        val data = reminderState.reminderViewState as? ReminderStateData.ReminderData ?: return@flow
                        val days = reminderState.draftSelectedDays
                        val daysAndTime = days to action.localTime
                        val notification = data.reminderNotificationData
                        // The data is persisted before the alarms change, so it is stored even
                        // when no notification id can be resolved below.
                        saveReminderDataUseCase.execute(
                            ReminderData(data.notificationId, notification.title, notification.description, action.localTime, days)
                        )
                        val manager = reminderComponents.reminderManager
                        // All seven weekday alarms are cancelled, not only the selected ones. With
                        // notificationId 100 this cancels ids 101 (Monday) to 107 (Sunday), so
                        // days dropped from the selection stop firing.
                        manager.cancelReminders(
                            ReminderReceiver::class.java,
                            ArrayList(DayOfWeek.values().map { NotificationEventId(data.notificationId + it.value) })
                        )
                        // An id that fromId cannot resolve schedules nothing, but the remaining
                        // emits and the navigation still run.
                        ReminderNotificationId.fromId(data.notificationId)?.let { id ->
                            manager.scheduleReminders(
                                reminderComponents.eventsFactory.buildReminderEvents(daysAndTime, id, notification),
                                ReminderReceiver::class.java
                            )
                        }
                        emit(ReminderAction.UpdateSavedSelectedDays(days))
                        emit(ReminderAction.UpdateReminderTime(action.localTime))
                        // Emits the action that the reminder data supplies for the case:
                        // resetReminder when no days are chosen, otherwise savedSelectedDays, each
                        // given the days and time.
                        emit((if (days.isEmpty()) data.resetReminder else data.savedSelectedDays).action(daysAndTime))
                        // The confirmation goes out through the separate event dispatcher, not
                        // into this effect's action stream.
                        eventDispatcher.emit(
                            ReminderEffect.ShowNotification(
                                if (days.isEmpty()) ReminderNotification.REMINDERS_OFF else ReminderNotification.REMINDERS_ON
                            )
                        )
                        // The dialog closes only after every emit has completed.
                        coordinator.goBack()
                    }
                }
                .asObservable()
        }

    /**
     * This effect navigates back before emitting, and it emits the close callback's action only
     * when the view state holds reminder data.
     */
    private val closeReminderEffect: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { rxActions, state ->
            rxActions.asFlow()
                .filterIsInstance<ReminderAction.ClearDraft>()
                .flatMapLatest {
                    flow {
                        coordinator.goBack()
                        (state().reminderState.reminderViewState as? ReminderStateData.ReminderData)?.let {
                            emit(it.onCloseReminderClicked)
                        }
                    }
                }
                .asObservable()
        }

    /**
     * Each effect listens for its own action type.
     */
    override val middlewares = listOf(openReminderEffect, loadReminderTimeEffect, saveReminderEffect, closeReminderEffect)
}
