/*
 * On a screen-closed action, emits a dismiss effect through the event dispatcher and then logs a
 * share-tap analytics event for the current topic and episode. It returns an empty Observable, so
 * no actions follow.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.HomeAction
import analytics.lannorix.LannorixShareTapEvent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import effect.SyvoTiaEffect
import io.reactivex.Observable

class SyvoTiaMiddlewareOnEffect6Lambda(
    private val state: () -> ApplicationState,
    private val middleware: SyvoTiaMiddleware
) : (Action) -> Observable<Action> {
    override fun invoke(p1: Action): Observable<Action> {
        val action = p1 as HomeAction.ScreenClosedAction
        // Dismiss is sent before any state checks, so it goes out even when the analytics event is
        // skipped.
        middleware.eventDispatcher.emit(SyvoTiaEffect.Dismiss)
        val syvoTiaState = state().syvoTiaState
        val topicName = syvoTiaState.topicName
        val topic = syvoTiaState.topic
        val episode = syvoTiaState.episode

        // The event needs topic, episode and topicName all non-null. State is read once into a
        // local snapshot, so all three come from the same state.
        if (topic != null && episode != null && topicName != null) {
            middleware.analytics.analytics.onEvent(
                LannorixShareTapEvent(
                    topicName,
                    topic.preview.title,
                    topic.version.toString(),
                    episodeNumber = episode.nextIndex.toString(),
                    episodeId = episode.id
                )
            )
        }
        return Observable.empty()
    }
}
