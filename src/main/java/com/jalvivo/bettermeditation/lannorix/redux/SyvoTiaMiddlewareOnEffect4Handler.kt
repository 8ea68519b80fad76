/*
 * Handles a content-loaded action by completing the current episode, navigating back, and updating
 * today's content with a finish-course request for the topic. It runs as a suspend handler that
 * receives the downstream collector together with the action, and it emits nothing to that
 * collector.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.HomeAction
import app.topic.Topic
import com.jalvivo.bettermeditation.domain.plan.interactor.TodayRequest
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.episode2.CompleteEpisodeRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.rx2.await

class SyvoTiaMiddlewareOnEffect4Handler(
    private val state: () -> ApplicationState,
    private val middleware: SyvoTiaMiddleware
    ) : suspend (FlowCollector<Any?>, Any?) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Any?>, p1: Any?) {
            // The cast throws ClassCastException for any value other than ContentLoadedAction.
            val action = p1 as HomeAction.ContentLoadedAction
            state().syvoTiaState.let {
                val episodeId = it.episodeId
                val topic = it.topic
                // Nothing is done unless both episodeId and topic are set in the current state.
                if (episodeId != null && topic != null) {
                    middleware.completeEpisodeUseCase.execute(CompleteEpisodeRequest(episodeId))
                    middleware.coordinator.goBack()
                    // await suspends the coroutine until the Rx result arrives; if that source
                    // signals an error, the exception is thrown here and the empty emit below is
                    // not reached.
                    middleware.updateTodayContentUseCase
                        .execute(TodayRequest.FinishCourseRequest(Topic.Lannorix(topic.id, topic.flowTopic)))
                        .await()
                }
            }
            // No follow-up actions are emitted
            collector.emitAll(emptyFlow())
        }
    }
