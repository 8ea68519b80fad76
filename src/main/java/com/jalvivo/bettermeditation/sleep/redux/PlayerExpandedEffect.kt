/*
 * On ResumeAction, logs a SleepExpandTapEvent with the current track's title, only when the
 * player's current track is sleep audio; nothing is dispatched and other tracks are ignored.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.PlayerAction
import app.analytics.sleep.SleepExpandTapEvent
import audio2.AudioData
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState

class PlayerExpandedEffect
constructor(
    private val state: () -> ApplicationState,
    private val middleware: SleepMiddleware
) : (PlayerAction.ResumeAction) -> Unit {
    override fun invoke(action: PlayerAction.ResumeAction) {
        val currentAudio = state().playerState.currentTrack
        if (currentAudio is AudioData.SleepAudioData) {
            with(middleware.sleepsAnalytics) {
                analytics.onEvent(SleepExpandTapEvent(currentAudio.title))
            }
        }
    }
}
