/*
 * Handles a story-ended action by choosing which story to report and passing it to the
 * middleware's story-view tracking, returning the action source it produces or an empty stream.
 * State is read through the supplied function at call time, so each invocation sees the current
 * application state.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.HomeAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.FrameState
import com.jalvivo.bettermeditation.redux.core.state.toStoryState
import stream.ActionSource
import stream.ActionStream

class SyvoTiaMiddlewareOn8Lambda(
    private val state: () -> ApplicationState,
    private val middleware: SyvoTiaMiddleware
) : (Action) -> ActionSource {
    override fun invoke(p1: Action): ActionSource {
        // The cast throws ClassCastException if any other action type is routed here.
        val action = p1 as HomeAction.StoryEndedAction
        val state = state()
        val storyState = state.syvoTiaState.storyState
        // An explanation frame reports its own story, otherwise the previous episode's story is used
        val story = if (storyState is FrameState.Explanation.ExplanationFrame) {
            storyState.current.toStoryState()
        } else {
            state.syvoTiaState.previousEpisode?.toStoryState()
        }
        // With neither an explanation frame nor a previous episode there is nothing to track, so
        // an empty stream is returned.
        story ?: return ActionStream.empty()
        // State is fetched again rather than reusing the local snapshot, and a null result from
        // trackStoryView becomes an empty stream.
        return middleware.trackStoryView(story, this.state()) ?: ActionStream.empty()
    }
}
