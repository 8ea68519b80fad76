/*
 * Loads the available course list from the middleware and reports it as one UpdateAvailableCourses
 * action: Loaded with the list, or Failed if the call throws.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.HomeAction
import com.jalvivo.bettermeditation.redux.core.state.FlowTopicsState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Action>.fetchAvailableCourses(
    middleware: SyvoTiaMiddleware
) {
    // A non-List result fails the cast inside runCatching, so it also yields Failed.
    @Suppress("UNCHECKED_CAST")
    runCatching { middleware.getAvailableCourses.get() as List<String> }.fold(
        onSuccess = { emit(HomeAction.UpdateAvailableCourses(FlowTopicsState.Loaded(it))) },
        onFailure = { emit(HomeAction.UpdateAvailableCourses(FlowTopicsState.Failed)) }
    )
}
