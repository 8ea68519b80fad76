package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.AppAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import effect.SyvoTiaClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

/**
 * Dispatches [SyvoTiaClose] for the "wmhd_who_ua" flow topic course
 * while the download prompt has not been shown.
 */
class WmhdEffectHandler(val state: () -> ApplicationState, val middleware: SyvoTiaDownloadMiddleware) {

    suspend operator fun invoke(next: FlowCollector<Any?>, action: Action) {

        // Throws ClassCastException for any other action, so only SelfHelpPlanScreenView may be
        // routed here.
        action as AppAction.SelfHelpPlanScreenView
        // Null when the topic doesn't match, no course is found for it, or the prompt was already
        // shown.
        val currentFlowTopic = state().flowTopicState.flowTopic.topicName
            .let { key ->
                key.takeIf { key.removePrefix("lannorix/") == "wmhd_who_ua" }
            }
            ?.let { currentFlowTopic ->
                state().syvoTiaState.findTopic(currentFlowTopic)
            }
            ?.takeUnless { middleware.preferences.isOfflineLannorixShowed }

        // Close the course while the download prompt has not been shown yet
        currentFlowTopic?.let {
            middleware.eventDispatcher.emit(SyvoTiaClose)
        }

        // Reached on every path, whether or not the close was dispatched.
        next.emitAll(emptyFlow())
    }

}
