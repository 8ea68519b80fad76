/*
 * Handles a request to open the preview screen by logging a card-tap analytics event for the
 * matching course, then asking the coordinator to open the screen for the action's flow topic.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.HomeAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.ModelState
import app.discover.events.LannorixCardTapEvent
import io.reactivex.Observable

class SyvoTiaMiddlewareOnEffect7Lambda(
    private val state: () -> ApplicationState,
    private val middleware: SyvoTiaMiddleware
) : (Action) -> Observable<Action> {
    override fun invoke(p1: Action): Observable<Action> {
        // The course lookup succeeds only when modelState is ModelState.Loaded. find returns the
        // first course whose flowTopic matches, so with duplicates only the first is logged, and
        // with no match no event is sent.
        val action = p1 as HomeAction.OpenPreviewScreen
        (state().syvoTiaState.modelState as? ModelState.Loaded)?.model?.courses?.find { it.flowTopic == action.flowTopic }?.let {
                topic ->
            middleware.analytics.analytics.onEvent(
                LannorixCardTapEvent(
                    topic.flowTopic,
                    topic.card.title,
                    topic.version.toString(),
                    if (state().connectivityState.isConnected) "no" else "yes"
                )
            )
        }
        // Navigation happens whether or not a matching course was found.
        middleware.coordinator.openLannoRixScreen(action.flowTopic)
        return Observable.empty()
    }
}
