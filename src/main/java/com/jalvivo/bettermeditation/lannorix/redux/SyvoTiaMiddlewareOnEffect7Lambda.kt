package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.HomeAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.ModelState
import app.discover.events.LannorixCardTapEvent
import stream.ActionSource
import stream.ActionStream

class SyvoTiaMiddlewareOnEffect7Lambda(
    private val state: () -> ApplicationState,
    private val middleware: SyvoTiaMiddleware
) : (Action) -> ActionSource {
    override fun invoke(p1: Action): ActionSource {
        val action = p1 as HomeAction.OpenPreviewScreenAction
        (state().syvoTiaState.modelState as? ModelState.Loaded)?.model?.courses?.find { it.flowTopic == action.flowTopic }?.let {
                topic ->
            middleware.analytics.tracker.track(
                LannorixCardTapEvent(
                    topic.flowTopic,
                    topic.card.title,
                    topic.version.toString(),
                    if (state().connectivityState.isOnline) "no" else "yes"
                )
            )
        }
        // The preview opens even when no course matched or the model isn't loaded.
        middleware.coordinator.openPreview(action.flowTopic)
        return ActionStream.empty()
    }
}
