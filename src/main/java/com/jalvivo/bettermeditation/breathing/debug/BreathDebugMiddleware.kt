/*
 * Turns three action types into navigation or preference side effects. Each effect adapts the Rx
 * action stream to a Flow, keeps one action type, runs the side effect inside transformLatest and
 * adapts the result back to an Observable. SyncAction3 steps back, SyncAction2 opens the first
 * breath, and ReminderDismissAction switches the breath debug preference off.
 */
package com.jalvivo.bettermeditation.breathing.debug

import com.jalvivo.bettermeditation.breathing.navigation.BreathingSessionsRouter
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import app.redux.action.Action
import app.redux.action.ReminderDismissAction
import app.redux.action.SyncAction2
import app.redux.action.SyncAction3
import action.Middleware
import stream.ActionStream
import preferences.Preferences

/**
 * This class handle redux actions and do actions
 */
internal class BreathDebugMiddleware(
    private val coordinator: BreathingSessionsRouter,
    private val preferences: Preferences
) : Middleware {

    // Each effect only runs its side effect; no action is dispatched back.
    override val effects = listOf<(ActionStream<Action>, () -> ApplicationState) -> ActionStream<out Action>>(
        { rxActions, state ->
            rxActions.asFlow().filter { action -> action is SyncAction3 }
                .transformLatest<Action, Action> {
                    // Runs once for every SyncAction3 that passes the filter.
                    coordinator.goBack()
                    // The empty flow finishes at once, so the block matches the declared Action
                    // output type without emitting anything.
                    emitAll(emptyFlow())
                }.asObservable()
        },
        { rxActions, state ->
            rxActions.asFlow().filter { action -> action is SyncAction2 }
                .transformLatest<Action, Action> {
                    // Same pattern as above, but navigates forward for SyncAction2.
                    coordinator.openFirstBreath()
                    emitAll(emptyFlow())
                }.asObservable()
        },
        { rxActions, state ->
            rxActions.asFlow().filter { action -> action is ReminderDismissAction }
                .transformLatest<Action, Action> {
                    // Stores false through Preferences whenever a reminder is dismissed.
                    preferences.setBreathDebugEnabled(false)
                    emitAll(emptyFlow())
                }.asObservable()
        }
    )
}
