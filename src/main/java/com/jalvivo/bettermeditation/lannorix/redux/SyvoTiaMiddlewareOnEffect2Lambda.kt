/*
 * On a screen-entered action, logs a story-close tap event for the current topic, episode and
 * story, then asks the coordinator to close the screen. No follow-up actions are produced.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.HomeAction
import analytics.lannorix.LannorixStoryCloseTapEvent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import stream.ActionSource
import stream.ActionStream

class SyvoTiaMiddlewareOnEffect2Lambda(
    private val state: () -> ApplicationState,
    private val middleware: SyvoTiaMiddleware
) : (Action) -> ActionSource {
    override fun invoke(p1: Action): ActionSource {
        val action = p1 as HomeAction.ScreenEnteredAction
        val topicName = state().syvoTiaState.topicName
        val topic = state().syvoTiaState.topic
        val episode = state().syvoTiaState.episode
        val story = state().syvoTiaState.storyState?.current
        // All four values must be non-null for the event to be tracked; a missing one skips only
        // the event.
        if (topic != null && episode != null && story != null && topicName != null) {
            // The story index is sent one-based, so index 0 is reported as "1".
            middleware.analytics.tracker.track(
                LannorixStoryCloseTapEvent(
                    topicName,
                    topic.preview.title,
                    topic.version.toString(),
                    episode.nextIndex.toString(),
                    episode.id,
                    (story.index + 1).toString(),
                    SyvoTiaAnalytics.illustrationTypeName(story),
                    story.id,
                    if (state().connectivityState.isOnline) "no" else "yes"
                )
            )
        }

        // Runs even when the event was skipped, so the screen closes whether or not the state was
        // complete.
        middleware.coordinator.close()
        return ActionStream.empty()
    }
}
