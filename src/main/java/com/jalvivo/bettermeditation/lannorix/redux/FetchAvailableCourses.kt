package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.HomeAction
import com.jalvivo.bettermeditation.redux.core.state.FlowTopicsState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Action>.fetchAvailableCourses(
    middleware: SyvoTiaMiddleware
) {
    // Any failure from the course fetch is reported as an empty topic list and never rethrown.
    runCatching { middleware.getAvailableCourses.get() }.fold(
        onSuccess = { emit(HomeAction.UpdateAvailableCoursesAction(FlowTopicsState.FlowTopicsLoaded(it))) },
        onFailure = { emit(HomeAction.UpdateAvailableCoursesAction(FlowTopicsState.FlowTopicsEmpty)) }
    )
}
