/*
 * On RequestSoundOptionsAction, when the current track is sleep audio, finds the playlist entry
 * before it and logs a SleepPreviousTapEvent with that entry's title; playback itself is not
 * changed here.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.PlayerAction
import app.analytics.sleep.SleepPreviousTapEvent
import audio2.AudioData
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState

class PreviousTrackClickedEffect
constructor(
    private val state: () -> ApplicationState,
    private val middleware: SleepMiddleware
) : (PlayerAction.RequestSoundOptionsAction) -> Unit {
    override fun invoke(action: PlayerAction.RequestSoundOptionsAction) {
        val currentAudio = state().playerState.currentTrack
        if (currentAudio is AudioData.SleepAudioData) {
            val playlist = state().playerState.playlist
            val index = playlist.indexOf(currentAudio)
            // At index 0 this gives -1, so the last track is chosen. A track not in the playlist
            // gives -2 and also picks the last entry.
            val afterAudio = index - 1
            // Wraps around to the end of the playlist
            val audioToPlay = if (afterAudio >= 0 && afterAudio <= playlist.lastIndex) {
                playlist[afterAudio]
            } else {
                playlist.last()
            }
            with(middleware.sleepsAnalytics) {
                analytics.onEvent(SleepPreviousTapEvent(audioToPlay.title))
            }
        }
    }
}
