package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.HomeAction
import analytics.lannorix.LannorixImageLoadFailEvent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import stream.ActionSource
import stream.ActionStream

class SyvoTiaMiddlewareOnEffect5Lambda(
    private val state: () -> ApplicationState,
    private val middleware: SyvoTiaMiddleware
) : (Action) -> ActionSource {
    override fun invoke(p1: Action): ActionSource {
        val action = p1 as HomeAction.ImageLoadFailedAction
        // Tracked only when both topic and topicName are set.
        state().syvoTiaState.topic?.let { topic ->
            state().syvoTiaState.topicName?.let { topicName ->
                middleware.analytics.tracker.track(
                    LannorixImageLoadFailEvent(
                        topicName,
                        topic.preview.title,
                        action.url.substringAfterLast("/", action.url)
                    )
                )
            }
        }
        return ActionStream.empty()
    }
}
