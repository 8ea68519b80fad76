/*
 * Sends a preview read-more tap analytics event when a ScreenDismissedAction arrives, using the
 * current topic and topic name, and emits no further actions.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.HomeAction
import analytics.lannorix.LannorixPreviewReadMoreTapEvent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

class SyvoTiaMiddlewareOnEffect3Lambda(
    private val state: () -> ApplicationState,
    private val middleware: SyvoTiaMiddleware
) : (Action) -> Observable<Action> {
    override fun invoke(p1: Action): Observable<Action> {
        // The cast throws ClassCastException if another action type is routed here.
        val action = p1 as HomeAction.ScreenDismissedAction
        // Skipped silently when topic or topicName is null.
        state().syvoTiaState.topic?.let { topic ->
            state().syvoTiaState.topicName?.let { topicName ->
                middleware.analytics.analytics.onEvent(
                    LannorixPreviewReadMoreTapEvent(
                        topicName,
                        topic.preview.title,
                        topic.version.toString(),
                        if (state().connectivityState.isConnected) "no" else "yes"
                    )
                )
            }
        }
        return Observable.empty()
    }
}
