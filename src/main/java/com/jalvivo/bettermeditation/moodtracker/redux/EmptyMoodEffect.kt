package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.AppAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import rx.ActionStream

// Answers every MoodReset action with an EmptyMood action.
fun emptyMoodEffect(): (ActionStream<Action>, () -> ApplicationState) -> ActionStream<Action> =
    { rxActions, state ->
        EmptyMoodFlow(rxActions.asFlow())
            .transformLatest<Any?, Action> { action ->
                emitEmptyMood(action as AppAction.MoodReset)
            }
            .asObservable()
    }
