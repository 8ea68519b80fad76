/*
 * Handles the start/next episode tap, imported here under the NextEpisodeClickedAction alias. It
 * picks an episode from the current topic and hands it to NextEpisodeNavigate along with a flag.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.HomeAction.StoryStartedAction as NextEpisodeClickedAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import io.reactivex.ObservableSource

class NextEpisodeClickedHandler(
    private val state: () -> ApplicationState,
    private val middleware: SyvoTiaMiddleware
) : (Action) -> ObservableSource<*> {

    /**
     * The flag is true only for an unfinished episode. If every episode is finished, the call is
     * navigate(first, false). A null topic or an empty episode list gives an empty observable, and
     * any action of another type fails the cast.
     */
    override fun invoke(action: Action): ObservableSource<*> = with(action as NextEpisodeClickedAction) {

        val topicName = state().syvoTiaState.topicName
        val topic = state().syvoTiaState.topic
        val navigate = NextEpisodeNavigate(middleware, topicName, topic, state)

        // Prefer the first unfinished episode, otherwise fall back to the first one.
        return@with topic?.episodes?.firstOrNull { it.isFinished.not() }?.let { navigate(it, true) }
            ?: topic?.episodes?.firstOrNull()?.let { navigate(it, false) }
            ?: Observable.empty<Action>()
    }
}
