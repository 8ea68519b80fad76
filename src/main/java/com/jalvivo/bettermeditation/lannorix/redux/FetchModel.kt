/*
 * Loads the model through getSyvoTiaModelUseCase, sets it as an analytics user property and emits
 * ModelLoaded. Any throwable from these steps instead logs a parse-fail event and emits
 * ModelLoadingFailed.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import analytics.lannorix.LannorixJsonParseFailEvent
import app.redux.action.Action
import app.redux.action.HomeAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Action>.fetchModel(
    middleware: SyvoTiaMiddleware,
    state: () -> ApplicationState
) {
    try {
        val model = middleware.getSyvoTiaModelUseCase.execute()
        middleware.analytics.setUserProperty(model)
        // Errors are tracked only when the current state already holds a topic name.
        state().syvoTiaState.topicName?.let { topicName ->
            middleware.analytics.trackErrors(topicName, model)
        }
        // Emitted last, so a throw from either analytics call above skips ModelLoaded and goes to
        // the failure branch.
        emit(HomeAction.ModelLoaded(model))
    } catch (throwable: Throwable) {
        middleware.analytics.analytics.onEvent(LannorixJsonParseFailEvent(throwable.message ?: ""))
        emit(HomeAction.ModelLoadingFailed(throwable))
    }
}
