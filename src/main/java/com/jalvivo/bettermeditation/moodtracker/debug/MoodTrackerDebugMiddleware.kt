/*
 * Turns debug actions from a Redux-style action stream into side effects on mood-tracker data,
 * settings and navigation. Each entry in middlewares receives the whole action Observable and
 * bridges it to a Flow. It then keeps only one action type, runs the matching call, and bridges
 * back to an Observable. The handlers keep no state of their own; they only share the
 * collaborators injected through the constructor.
 */
package com.jalvivo.bettermeditation.moodtracker.debug

import com.jalvivo.bettermeditation.domain.moodtracker.interactor.DeleteAllMoodsUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.DeleteTodayMoodUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.SetMoodNotesEnabledUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.SetReminderEnabledUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.interactor.UpdateMoodOptionUseCase
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption
import com.jalvivo.bettermeditation.moodtracker.navigation.MoodTrackerNavigator
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import app.redux.action.Action
import app.redux.action.AddMoodItem
import app.redux.action.ClearFirstInteraction
import app.redux.action.ClearOnboarding
import app.redux.action.OpenMoodTrackerDebug
import app.redux.action.DeleteAllMoods
import app.redux.action.DeleteTodayMood
import action.Middleware
import io.reactivex.Observable as ActionStream

/**
 * Parameter names differ from their types: setOnboardingCompleteUseCase holds a
 * SetMoodNotesEnabledUseCase and setFirstInteractionCompleteUseCase holds a
 * SetReminderEnabledUseCase, and only the repository of each is used.
 */
class MoodTrackerDebugMiddleware(
    private val coordinator: MoodTrackerNavigator,
    private val deleteAllMoodsUseCase: DeleteAllMoodsUseCase,
    private val deleteTodayMoodUseCase: DeleteTodayMoodUseCase,
    private val setOnboardingCompleteUseCase: SetMoodNotesEnabledUseCase,
    private val setFirstInteractionCompleteUseCase: SetReminderEnabledUseCase,
    private val updateMoodOptionUseCase: UpdateMoodOptionUseCase,
) : Middleware {

    // Each handler runs its side effect and emits no further actions.
    override val middlewares: List<(ActionStream<Action>, () -> ApplicationState) -> ActionStream<out Action>> = listOf(
        ::onOpenMoodTrackerDebug,
        ::onDeleteAllMoods,
        ::onDeleteTodayMood,
        ::onClearOnboarding,
        ::onClearFirstInteraction,
        ::onAddMoodItem,
    )

    /**
     * filterIsInstance narrows by runtime type, so every other action is ignored here. If the
     * block is suspended when another OpenMoodTrackerDebug arrives, transformLatest cancels it and
     * starts a fresh one.
     */
    private fun onOpenMoodTrackerDebug(
        rxActions: ActionStream<Action>,
        state: () -> ApplicationState,
    ): ActionStream<Action> = rxActions
        .asFlow()
        .filterIsInstance<OpenMoodTrackerDebug>()
        .transformLatest<OpenMoodTrackerDebug, Action> {
            coordinator.openDebugScreen()
            // The empty flow completes at once, so the Action-typed transform produces nothing and
            // ends immediately.
            emitAll(emptyFlow())
        }
        .asObservable()

    private fun onDeleteTodayMood(
        rxActions: ActionStream<Action>,
        state: () -> ApplicationState,
    ): ActionStream<Action> = rxActions
        .asFlow()
        .filterIsInstance<DeleteTodayMood>()
        .transformLatest<DeleteTodayMood, Action> {
            // If execute suspends, a second DeleteTodayMood arriving meanwhile cancels this call
            // at its suspension point before the new one starts.
            deleteTodayMoodUseCase.execute()
            emitAll(emptyFlow())
        }
        .asObservable()

    private fun onDeleteAllMoods(
        rxActions: ActionStream<Action>,
        state: () -> ApplicationState,
    ): ActionStream<Action> = rxActions
        .asFlow()
        .filterIsInstance<DeleteAllMoods>()
        .transformLatest<DeleteAllMoods, Action> {
            // Same cancel-on-newer behaviour as the other handlers applies to repeated
            // DeleteAllMoods actions.
            deleteAllMoodsUseCase.execute()
            emitAll(emptyFlow())
        }
        .asObservable()

    private fun onClearOnboarding(
        rxActions: ActionStream<Action>,
        state: () -> ApplicationState,
    ): ActionStream<Action> = rxActions
        .asFlow()
        .filterIsInstance<ClearOnboarding>()
        .transformLatest<ClearOnboarding, Action> {
            // Writes straight to the use case's repository instead of going through an execute
            // call, turning notifications off.
            setOnboardingCompleteUseCase.repository.setNotificationsEnabled(false)
            emitAll(emptyFlow())
        }
        .asObservable()

    private fun onClearFirstInteraction(
        rxActions: ActionStream<Action>,
        state: () -> ApplicationState,
    ): ActionStream<Action> = rxActions
        .asFlow()
        .filterIsInstance<ClearFirstInteraction>()
        .transformLatest<ClearFirstInteraction, Action> {
            // Moods are deleted before the reminder flag is cleared. If deletion throws, the
            // reminder write is skipped and the error reaches the returned Observable.
            deleteAllMoodsUseCase.execute()
            setFirstInteractionCompleteUseCase.repository.setReminderEnabled(false)
            emitAll(emptyFlow())
        }
        .asObservable()

    private fun onAddMoodItem(
        rxActions: ActionStream<Action>,
        state: () -> ApplicationState,
    ): ActionStream<Action> = rxActions
        .asFlow()
        .filterIsInstance<AddMoodItem>()
        .transformLatest<AddMoodItem, Action> {
            // Every AddMoodItem produces the same request, built from 0 and MoodOption.GOOD,
            // regardless of the action's contents or the current state.
            updateMoodOptionUseCase.execute(
                UpdateMoodOptionUseCase.Request(
                    0,
                    MoodOption.GOOD
                )
            )
            emitAll(emptyFlow())
        }
        .asObservable()
}
