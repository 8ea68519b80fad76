/*
 * On ClosePlayerAction, when the current track is sleep audio, works out which playlist entry
 * follows it and logs a SleepNextTapEvent with that entry's title; nothing is played or dispatched
 * here.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.PlayerAction
import app.analytics.sleep.SleepNextTapEvent
import audio2.AudioData
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState

class NextTrackClickedEffect
constructor(
    private val state: () -> ApplicationState,
    private val middleware: SleepMiddleware
) : (PlayerAction.ClosePlayerAction) -> Unit {
    override fun invoke(action: PlayerAction.ClosePlayerAction) {
        val currentAudio = state().playerState.currentTrack
        if (currentAudio is AudioData.SleepAudioData) {
            val playlist = state().playerState.playlist
            val index = playlist.indexOf(currentAudio)
            // With three tracks, index 2 gives 3, which is past lastIndex 2, so the first track is
            // chosen. A track not in the list gives indexOf -1, hence 0, the first entry.
            val afterAudio = index + 1
            // Wraps around to the start of the playlist
            val audioToPlay = if (afterAudio >= 0 && afterAudio <= playlist.lastIndex) {
                playlist[afterAudio]
            } else {
                playlist.first()
            }
            with(middleware.sleepsAnalytics) {
                analytics.onEvent(SleepNextTapEvent(audioToPlay.title))
            }
        }
    }
}
