/*
 * Answers a ScreenRetriedAction by re-emitting, through the given collector, everything from a
 * flow built around FetchAvailableCoursesFlow; any other action fails the cast.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.HomeAction.ScreenRetriedAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class FetchCoursesOnRetry(
    private val state: () -> ApplicationState,
    private val middleware: SyvoTiaMiddleware
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, action: Any?) {
        action as ScreenRetriedAction
        // emitAll suspends until the inner flow completes, so this returns only after the course
        // fetch has finished emitting.
        collector.emitAll(flow(FetchAvailableCoursesFlow(middleware)))
    }
}
