/*
 * For each PlayerAction.NextTrackClicked while a sleep track is current, reports a next-track
 * analytics event naming the track that follows it in the player's playlist. The click then goes
 * on to asActions.
 */
package com.jalvivo.bettermeditation.presentation.screens.sleep.redux

import action.Action
import action.PlayerAction
import appstate.AppState
import events.NextTrackEvent
import extensions.asActions
import io.reactivex.Observable
import player.Track

class NextTrackClickedEffect(private val middleware: SleepMiddleware) :
    Function2<Observable<Action>, () -> AppState, Observable<PlayerAction.NextTrackClicked>> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState,
    ): Observable<PlayerAction.NextTrackClicked> =
        actions.ofType(PlayerAction.NextTrackClicked::class.java).doOnNext { _ ->
            val track = state().player.currentTrack
            if (track is Track.SleepTrack) {
                // A current track missing from the playlist gives indexOf -1, so index 0 is
                // chosen. With three tracks and the current one at index 2, index 3 falls outside
                // and the first track is reported.
                val playlist = state().player.playlist
                // Wraps around to the first track after the last one
                val nextTrack = (playlist.indexOf(track) + 1)
                    .takeIf { it in playlist.indices }
                    ?.let { playlist[it] }
                    ?: playlist.first()
                // Only the reported name comes from the playlist; the click action itself is not
                // altered here.
                middleware.analytics.tracker.track(NextTrackEvent(nextTrack.name, "0"))
            }
        }.asActions()
}
