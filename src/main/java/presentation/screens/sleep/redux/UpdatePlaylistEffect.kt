/*
 * Emits PlayerStatusChanged(Stopped) when a PlayerAction.UpdatePlaylist brings any track that is
 * not a sleep track, and nothing when all of its tracks are sleep tracks. TapOnSleepEffect and
 * UpdateSleepsEffect both emit UpdatePlaylist.
 */
package com.jalvivo.bettermeditation.presentation.screens.sleep.redux

import action.Action
import action.PlayerAction
import action.SleepAction
import appstate.AppState
import io.reactivex.Observable
import player.PlayerStatus
import player.Track

internal class UpdatePlaylistEffect : Function2<Observable<Action>, () -> AppState, Observable<SleepAction.PlayerStatusChanged>> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<SleepAction.PlayerStatusChanged> = actions.ofType(PlayerAction.UpdatePlaylist::class.java)
        .switchMap {
            // An empty track list counts as all sleeps and emits nothing; one non-sleep track
            // among ten is enough to emit Stopped.
            val allAreSleeps = it.tracks.all { source -> source is Track.SleepTrack }
            when {
                allAreSleeps -> Observable.empty()
                else -> Observable.just(SleepAction.PlayerStatusChanged(PlayerStatus.Stopped))
            }
        }
}
