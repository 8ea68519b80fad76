/*
 * Sends a PlayerCollapsedEvent naming the current track for each PlayerAction.PlayerCollapsed, but
 * only when that track is a sleep track. The action is then handed on to asActions.
 */
package com.jalvivo.bettermeditation.presentation.screens.sleep.redux

import action.Action
import action.PlayerAction
import appstate.AppState
import events.PlayerCollapsedEvent
import extensions.asActions
import io.reactivex.Observable
import player.Track

internal class PlayerCollapsedEffect(private val middleware: SleepMiddleware) :
    Function2<Observable<Action>, () -> AppState, Observable<PlayerAction.PlayerCollapsed>> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<PlayerAction.PlayerCollapsed> =
        actions
            .ofType(PlayerAction.PlayerCollapsed::class.java)
            .doOnNext {
                val track = state().player.currentTrack
                if (track is Track.SleepTrack) {
                    // The track is read from state() as the action arrives, so it is whatever the
                    // player holds at collapse time.
                    middleware.analytics.tracker.track(PlayerCollapsedEvent(track.name, "0"))
                }
            }
            .asActions()
}
