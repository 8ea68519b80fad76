/*
 * Turns mood-reminder actions from the shared action stream into follow-up actions and navigation.
 * Each property is an effect that takes the Rx action Observable and a state getter, converts the
 * stream to a Flow, keeps one action type, maps it and converts back to an Observable.
 * DeepLinkNone requests the mood tracker reminder time, and ReminderTimeLoaded and
 * SaveReminderAction both end in UpdateSavedReminderTime. OpenMoodReminder yields a
 * reminder-button action carrying a preselected time. MoodReminderCloseClicked can change the
 * reminder source and navigate back. The effects hold no mutable state of their own and read
 * shared state only through the getter.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.DeepLinkAction
import app.redux.action.ReminderAction
import app.redux.action.MoodReminderCloseClicked
import app.redux.action.OpenMoodReminder
import app.redux.action.SaveReminderAction
import app.redux.action.UpdateReminderSourceAction
import app.redux.action.UpdateSavedReminderTime
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.GetReminderTimeUseCase
import com.jalvivo.bettermeditation.moodtracker.navigation.MoodTrackerNavigator
import com.jalvivo.bettermeditation.moodtracker.reminder.MoodReminderDataMapper
import com.jalvivo.bettermeditation.pushesapi.models.ReminderNotificationId
import com.jalvivo.bettermeditation.redux.core.model.reminder.OpenReminderSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.MoodTrackerState
import io.reactivex.Observable
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import action.Middleware

/**
 * The navigator is used only by the close effect, and the use case only supplies default reminder
 * times.
 */
class MoodReminderMiddleware(
    private val coordinator: MoodTrackerNavigator,
    private val reminderNotificationMapper: MoodReminderDataMapper,
    private val getFirstOpenTimeUseCase: GetReminderTimeUseCase,
) : Middleware {

    // Each effect reacts to one action type and maps it to follow-up actions,
    // keeping only the latest one in flight.
    val onSplashEffect: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { rxActions, _ ->
            rxActions.asFlow()
                .filterIsInstance<DeepLinkAction.DeepLinkNone>()
                .flatMapLatest {
                    // The DeepLinkNone payload is ignored, so every such action requests the
                    // reminder time for the same MOOD_TRACKER notification id.
                    flowOf(
                        ReminderAction.LoadReminderTime(ReminderNotificationId.MOOD_TRACKER.id)
                    )
                }
                .asObservable()
        }

    val openReminderEffect: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { rxActions, state ->
            rxActions.asFlow()
                .filterIsInstance<OpenMoodReminder>()
                .flatMapLatest {
                    // State is read when each OpenMoodReminder arrives, not when the effect is
                    // built, so the view data reflects the current mood tracker state.
                    val viewData = reminderNotificationMapper(state().moodTrackerState)
                    // The use case runs again on each OpenMoodReminder, so the preselected time is
                    // computed fresh rather than cached.
                    val defaultTime = getFirstOpenTimeUseCase.execute()
                    flowOf(
                        ReminderAction.OnReminderButtonClicked(
                            viewData = viewData,
                            openReminderSource = OpenReminderSource.MoodTracker,
                            preselectTime = defaultTime
                        )
                    )
                }
                .asObservable()
        }

    /**
     * This effect uses both the state getter and the navigator, so it acts on the app as well as
     * emitting an action.
     */
    val onReminderCloseButtonClick: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { rxActions, state ->
            rxActions.asFlow()
                .filterIsInstance<MoodReminderCloseClicked>()
                .flatMapLatest {
                    // The flow emits nothing when the source is not FIRST_INTERACTION, so in that
                    // case the close click yields no follow-up action.
                    flow {
                        // Back navigation happens only on the first-interaction path. The source
                        // is switched to REMINDER first, so a later MoodReminderCloseClicked matches
                        // nothing, emits nothing and does not navigate back a second time.
                        if (state().moodTrackerState.source == MoodTrackerState.ReminderSource.FIRST_INTERACTION) {
                            emit(UpdateReminderSourceAction(MoodTrackerState.ReminderSource.REMINDER))
                            // goBack is called after the emit call, so the source update is issued
                            // before navigation starts.
                            coordinator.goBack()
                        }
                    }
                }
                .asObservable()
        }

    /**
     * The chosen time goes through unchanged; this effect neither checks nor alters it.
     */
    val reminderTimeRequestEffect: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { rxActions, _ ->
            rxActions.asFlow()
                .filterIsInstance<SaveReminderAction>()
                .flatMapLatest { action ->
                    flowOf(UpdateSavedReminderTime(action.time))
                }
                .asObservable()
        }

    /**
     * Together with reminderTimeRequestEffect, this makes loading and saving both end in the same
     * UpdateSavedReminderTime action.
     */
    val onReminderTimeLoaded: (Observable<Action>, () -> ApplicationState) -> Observable<Action> =
        { rxActions, _ ->
            rxActions.asFlow()
                .filterIsInstance<ReminderAction.ReminderTimeLoaded>()
                .flatMapLatest { action ->
                    flow {
                        // A null loaded time falls back to the same default used as the
                        // preselected time, so with no stored time the saved value becomes that
                        // default instead of null.
                        val time = action.time ?: getFirstOpenTimeUseCase.execute()
                        emit(UpdateSavedReminderTime(time))
                    }
                }
                .asObservable()
        }
}
