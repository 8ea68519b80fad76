/*
 * Sends a preview-screen-view analytics event when the preview screen is opened, then emits no
 * follow-up actions.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.HomeAction
import analytics.lannorix.LannorixEpisodePreviewScreenViewEvent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

class SyvoTiaMiddlewareOnEffect1Lambda(
    private val state: () -> ApplicationState,
    private val middleware: SyvoTiaMiddleware
) : (Action) -> Observable<Action> {
    override fun invoke(p1: Action): Observable<Action> {
        // Throws ClassCastException for any action other than PreviewScreenOpened.
        val action = p1 as HomeAction.PreviewScreenOpened
        // The event goes out only when both topic and topicName are set; if either is null nothing
        // is logged. Each field reads state afresh, so values reflect whatever state is current at
        // that read.
        state().syvoTiaState.topic?.let { topic ->
            state().syvoTiaState.topicName?.let { topicName ->
                middleware.analytics.analytics.onEvent(
                    LannorixEpisodePreviewScreenViewEvent(
                        topicName,
                        topic.preview.title,
                        topic.version.toString(),
                        if (state().connectivityState.isConnected) "no" else "yes"
                    )
                )
            }
        }
        // Observable.empty completes at once without emitting, so nothing further is dispatched.
        return Observable.empty()
    }
}
