/*
 * For each PlayerAction.PreviousTrackClicked while a sleep track is current, reports a
 * previous-track analytics event naming the track before it in the player's playlist. The click
 * then goes on to asActions.
 */
package com.jalvivo.bettermeditation.presentation.screens.sleep.redux

import action.Action
import action.PlayerAction
import appstate.AppState
import events.PreviousTrackEvent
import extensions.asActions
import io.reactivex.Observable
import player.Track

class PreviousTrackClickedEffect(private val middleware: SleepMiddleware) :
    Function2<Observable<Action>, () -> AppState, Observable<PlayerAction.PreviousTrackClicked>> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState,
    ): Observable<PlayerAction.PreviousTrackClicked> =
        actions.ofType(PlayerAction.PreviousTrackClicked::class.java).doOnNext { _ ->
            val track = state().player.currentTrack
            if (track is Track.SleepTrack) {
                // A current track missing from the playlist gives indexOf -1 and index -2, which
                // is out of range, so the last track is reported. With the current track at index
                // 2 of three, index 1 is reported.
                val playlist = state().player.playlist
                // Wraps around to the last track before the first one
                val nextTrack = (playlist.indexOf(track) - 1)
                    .takeIf { it in playlist.indices }
                    ?.let { playlist[it] }
                    ?: playlist.last()
                middleware.analytics.tracker.track(PreviousTrackEvent(nextTrack.name, "0"))
            }
        }.asActions()
}
