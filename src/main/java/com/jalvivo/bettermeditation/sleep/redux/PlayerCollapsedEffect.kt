/*
 * On PlayAction, logs a SleepCollapseTapEvent with the current track's title, but only when that
 * track is sleep audio; no action is emitted.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.PlayerAction
import app.analytics.sleep.SleepCollapseTapEvent
import audio2.AudioData
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState

class PlayerCollapsedEffect
constructor(
    private val state: () -> ApplicationState,
    private val middleware: SleepMiddleware
) : (PlayerAction.PlayAction) -> Unit {
    override fun invoke(action: PlayerAction.PlayAction) {
        val currentAudio = state().playerState.currentTrack
        // Any other track type is ignored silently.
        if (currentAudio is AudioData.SleepAudioData) {
            with(middleware.sleepsAnalytics) {
                analytics.onEvent(SleepCollapseTapEvent(currentAudio.title))
            }
        }
    }
}
