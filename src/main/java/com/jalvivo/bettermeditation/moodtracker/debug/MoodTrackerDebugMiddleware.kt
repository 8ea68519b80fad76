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
import app.redux.action.NoOpEventHandler
import app.redux.action.NoOpEventHandler2
import app.redux.action.NoOpEventHandler3
import app.redux.action.ProfileNoopEffect
import app.redux.action.PurchaseNoopEffect
import app.redux.action.SettingsNoopEffect
import action.Middleware
import io.reactivex.Observable as ActionStream

/**
 * Debug-only handlers. Each maps one action type to a mood-tracker side effect on navigation,
 * stored moods or mood-tracker flags.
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
        ::onProfileNoopEffect,
        ::onPurchaseNoopEffect,
        ::onSettingsNoopEffect,
        ::onNoOpEventHandler3,
        ::onNoOpEventHandler2,
        ::onNoOpEventHandler,
    )

    /**
     * transformLatest cancels a still-suspended handler when another action of the same type
     * arrives, so only the latest run is sure to finish.
     */
    private fun onProfileNoopEffect(
        rxActions: ActionStream<Action>,
        state: () -> ApplicationState,
    ): ActionStream<Action> = rxActions
        .asFlow()
        .filterIsInstance<ProfileNoopEffect>()
        .transformLatest<ProfileNoopEffect, Action> {
            coordinator.openDebugScreen()
            // Emits nothing; the typed emitAll keeps the block's result an Action stream without
            // feeding actions back.
            emitAll(emptyFlow())
        }
        .asObservable()

    private fun onSettingsNoopEffect(
        rxActions: ActionStream<Action>,
        state: () -> ApplicationState,
    ): ActionStream<Action> = rxActions
        .asFlow()
        .filterIsInstance<SettingsNoopEffect>()
        .transformLatest<SettingsNoopEffect, Action> {
            // An exception here ends this handler's stream, so later actions of this type are no
            // longer handled.
            deleteTodayMoodUseCase.execute()
            emitAll(emptyFlow())
        }
        .asObservable()

    private fun onPurchaseNoopEffect(
        rxActions: ActionStream<Action>,
        state: () -> ApplicationState,
    ): ActionStream<Action> = rxActions
        .asFlow()
        .filterIsInstance<PurchaseNoopEffect>()
        .transformLatest<PurchaseNoopEffect, Action> {
            deleteAllMoodsUseCase.execute()
            emitAll(emptyFlow())
        }
        .asObservable()

    private fun onNoOpEventHandler3(
        rxActions: ActionStream<Action>,
        state: () -> ApplicationState,
    ): ActionStream<Action> = rxActions
        .asFlow()
        .filterIsInstance<NoOpEventHandler3>()
        .transformLatest<NoOpEventHandler3, Action> {
            // Writes false straight to the repository instead of going through the use case's
            // execute.
            setOnboardingCompleteUseCase.repository.setNotificationsEnabled(false)
            emitAll(emptyFlow())
        }
        .asObservable()

    private fun onNoOpEventHandler2(
        rxActions: ActionStream<Action>,
        state: () -> ApplicationState,
    ): ActionStream<Action> = rxActions
        .asFlow()
        .filterIsInstance<NoOpEventHandler2>()
        .transformLatest<NoOpEventHandler2, Action> {
            // Moods are cleared first; if that throws, the flag below keeps its current value.
            deleteAllMoodsUseCase.execute()
            setFirstInteractionCompleteUseCase.repository.setReminderEnabled(false)
            emitAll(emptyFlow())
        }
        .asObservable()

    private fun onNoOpEventHandler(
        rxActions: ActionStream<Action>,
        state: () -> ApplicationState,
    ): ActionStream<Action> = rxActions
        .asFlow()
        .filterIsInstance<NoOpEventHandler>()
        .transformLatest<NoOpEventHandler, Action> {
            // Passes a fixed request with 0 and MoodOption.GOOD; nothing from the action or state
            // is used.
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
