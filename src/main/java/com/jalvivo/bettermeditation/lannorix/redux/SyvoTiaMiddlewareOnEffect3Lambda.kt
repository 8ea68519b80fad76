package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.HomeAction
import analytics.lannorix.LannorixPreviewReadMoreTapEvent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import stream.ActionSource
import stream.ActionStream

class SyvoTiaMiddlewareOnEffect3Lambda(
    private val state: () -> ApplicationState,
    private val middleware: SyvoTiaMiddleware
) : (Action) -> ActionSource {
    override fun invoke(p1: Action): ActionSource {
        // Throws ClassCastException for any action other than ScreenDismissedAction.
        val action = p1 as HomeAction.ScreenDismissedAction
        // Tracked only when both topic and topicName are set.
        state().syvoTiaState.topic?.let { topic ->
            state().syvoTiaState.topicName?.let { topicName ->
                middleware.analytics.tracker.track(
                    LannorixPreviewReadMoreTapEvent(
                        topicName,
                        topic.preview.title,
                        topic.version.toString(),
                        if (state().connectivityState.isOnline) "no" else "yes"
                    )
                )
            }
        }
        // No follow-up actions are emitted.
        return ActionStream.empty()
    }
}
