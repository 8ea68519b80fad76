/*
 * Logs a pause to analytics for each PlayerAction.Pause while the current track is a sleep track,
 * then hands the action on to asActions. Pauses of other tracks pass through without logging.
 * TapOnSleepEffect emits Pause after an access check on a locked sleep.
 */
package com.jalvivo.bettermeditation.presentation.screens.sleep.redux

import action.Action
import action.PlayerAction
import appstate.AppState
import extensions.asActions
import io.reactivex.Observable
import player.Track

class PausePlaybackEffect(private val middleware: SleepMiddleware) :
    Function2<Observable<Action>, () -> AppState, Observable<PlayerAction.Pause>> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<PlayerAction.Pause> =
        actions
            .ofType(PlayerAction.Pause::class.java)
            .doOnNext {
                val track = state().player.currentTrack
                if (track is Track.SleepTrack) {
                    // The reported position is the player's progress in state when the pause
                    // action arrives.
                    val trackUi = state().player.progress
                    middleware.analytics.trackPause(track.name, trackUi.position)
                }
            }
            .asActions()
}
