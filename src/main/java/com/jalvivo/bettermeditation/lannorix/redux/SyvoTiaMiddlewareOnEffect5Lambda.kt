/*
 * Logs an image-load-failure analytics event for the current topic when an ImageLoadFailed action
 * arrives, and emits nothing afterwards.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.HomeAction
import analytics.lannorix.LannorixImageLoadFailEvent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

class SyvoTiaMiddlewareOnEffect5Lambda(
    private val state: () -> ApplicationState,
    private val middleware: SyvoTiaMiddleware
) : (Action) -> Observable<Action> {
    override fun invoke(p1: Action): Observable<Action> {
        val action = p1 as HomeAction.ImageLoadFailed
        // Only the last path segment of the URL is reported: "img/a.png" gives "a.png", while a
        // URL with no slash is passed whole as the fallback value.
        state().syvoTiaState.topic?.let { topic ->
            state().syvoTiaState.topicName?.let { topicName ->
                middleware.analytics.analytics.onEvent(
                    LannorixImageLoadFailEvent(
                        topicName,
                        topic.preview.title,
                        action.url.substringAfterLast("/", action.url)
                    )
                )
            }
        }
        return Observable.empty()
    }
}
