/*
 * On ShowPlayerScreenAction, when the player's current track is sleep audio, finds that track's
 * content in sleep state by media id and logs a pause event with the playback position. Sleep and
 * Sound content share SleepPauseTapEvent, Story uses SleepStoryPauseTapEvent, and any other lookup
 * result logs nothing. State is read afresh through the state function for each value.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.PlayerAction
import app.analytics.sleep.SleepPauseTapEvent
import app.analytics.sleep.SleepStoryPauseTapEvent
import audio2.AudioData
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.content2.Sleep
import app.content2.Sound
import app.content2.Story
import java.util.concurrent.TimeUnit

class PausePlaybackEffect
constructor(
    private val state: () -> ApplicationState,
    private val middleware: SleepMiddleware
) : (PlayerAction.ShowPlayerScreenAction) -> Unit {
    override fun invoke(action: PlayerAction.ShowPlayerScreenAction) {
        val currentAudio = this.state().playerState.currentTrack
        if (currentAudio is AudioData.SleepAudioData) {
            val progress = this.state().playerState.audioProgress
            // The lookup result picks the event type; the player track itself only decides whether
            // this branch runs.
            val currentSleepAudio = this.state().sleepState.findAudioById(currentAudio.mediaId)

            when (currentSleepAudio) {
                is Sleep, is Sound -> {
                    with(middleware.sleepsAnalytics) {
                        // Position is converted from milliseconds to whole seconds and sent as
                        // text, e.g. 61999 ms gives "61".
                        analytics.onEvent(
                            SleepPauseTapEvent(
                                currentSleepAudio.title,
                                timeFromStart = TimeUnit.MILLISECONDS.toSeconds(progress.currentPosition).toString()
                            )
                        )
                    }
                }
                is Story -> {
                    with(middleware.sleepsAnalytics) {
                        analytics.onEvent(
                            SleepStoryPauseTapEvent(
                                (currentSleepAudio).title,
                                timeFromStart = TimeUnit.MILLISECONDS.toSeconds(progress.currentPosition).toString()
                            )
                        )
                    }

                }
                else -> Unit
            }
        }
    }
}
