package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.MoodActions
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import io.reactivex.Observable as ActionStream

// Turns every UpdateTodayMoodOption action into an UpdateMoodOption action with the same values.
fun updateTodayMoodEffect(): (ActionStream<Action>, () -> ApplicationState) -> ActionStream<Action> =
    { rxActions, state ->
        UpdateTodayMoodFlow(rxActions.asFlow())
            .transformLatest<Any?, Action> { action ->
                emitUpdateMoodOption(action as MoodActions.UpdateTodayMoodOption)
            }
            .asObservable()
    }
