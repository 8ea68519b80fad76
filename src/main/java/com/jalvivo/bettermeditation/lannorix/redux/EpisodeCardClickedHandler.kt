/*
 * Handles a tap on an episode card. Only HomeAction.EpisodeCardClicked is accepted, and any other
 * action fails the cast. A locked card asks the middleware's event dispatcher to show the
 * finish-previous-episode notification and emits no actions. An unlocked card finds the tapped
 * episode in the current topic, records the start tap with the current connectivity, and returns
 * whatever the middleware's loadStory gives.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.HomeAction
import com.jalvivo.bettermeditation.redux.core.event.SyvoTiaNotification
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import effect.SyvoTiaEffect
import io.reactivex.Observable
import io.reactivex.ObservableSource

class EpisodeCardClickedHandler(
    private val state: () -> ApplicationState,
    private val middleware: SyvoTiaMiddleware
) : (Action) -> ObservableSource<*> {

    override fun invoke(action: Action): ObservableSource<*> = with(action as HomeAction.EpisodeCardClicked) {
        return@with when(locked) {

            true -> {
                val event = SyvoTiaEffect.ShowNotification(SyvoTiaNotification.FINISH_PREVIOUS_EPISODE)
                middleware.eventDispatcher.emit(event)
                Observable.empty<Action>()
            }

            false -> {

                val topicName = state().syvoTiaState.topicName
                val topic = state().syvoTiaState.topic
                // This is null when there is no topic, the topic has no episodes, or no id matches
                // episodeId; that null is still passed to trackStartTap and loadStory.
                val episode = topic?.episodes?.firstOrNull { it.id == episodeId }

                middleware.run {

                    trackStartTap(
                        topicName, topic,
                        episode,
                        SyvoTiaMiddleware.StartTapSource.EPISODE_CARD,
                        state().connectivityState.isConnected
                    )

                    loadStory(episode)
                }
            }
        }
    }
}
