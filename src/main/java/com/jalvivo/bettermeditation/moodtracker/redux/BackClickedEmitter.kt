/*
 * Forwards back-click handling to the middleware. onBackClickedNav writes its actions into a cold
 * flow, and emitAll passes each one on to this collector in order.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.Action
import app.redux.action.MoodActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

suspend fun FlowCollector<Action>.emitBackClicked(
    action: MoodActions.BackClicked,
    middleware: MoodTrackerMiddleware
) {
    val navFlow: Flow<Action> = flow {
        middleware.onBackClickedNav(this)
    }

    emitAll(navFlow)
}
