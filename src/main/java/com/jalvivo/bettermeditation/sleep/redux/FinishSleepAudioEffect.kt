/*
 * On FinishSleepAudio, looks at the audio selected in sleep state and reports its completion.
 * Analytics events are sent, and the shared finish use case is run with a FinishSleepRequest for
 * that audio's id. Sleep and Sound share one path that logs two events with the title. Story logs
 * a single event that also carries the playback position in seconds. Any other selection does
 * nothing.
 */
package com.jalvivo.bettermeditation.sleep.redux

import app.redux.action.SleepAction
import app.analytics.sleep.MeditationFinishEvent
import app.analytics.sleep.SleepFinishEvent
import app.analytics.sleep.SleepStoryFinishEvent
import com.jalvivo.bettermeditation.domain.core.interactor.base.NoOpCompletableObserver
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.content2.Sleep
import app.content2.Sound
import app.content2.Story
import api.finish.FinishRequest
import java.util.concurrent.TimeUnit

class FinishSleepAudioEffect
constructor(
    private val state: () -> ApplicationState,
    private val middleware: SleepMiddleware
) : (SleepAction.FinishSleepAudio) -> Unit {

    override fun invoke(action: SleepAction.FinishSleepAudio) {
        when (val audio = state().sleepState.selectedAudio){
            is Sleep, is Sound -> {
                with(middleware) {
                    sleepsAnalytics.run {
                        val finishSleepEvent = SleepFinishEvent(audio.title)
                        analytics.onEvent(finishSleepEvent)
                        analytics.onEvent(MeditationFinishEvent(audio.title))
                    }
                    // The request is assigned on the use case just before execute is called, in
                    // the same order as the Story branch.
                    finishMeditationUseCase.finishMeditationRequest =
                        FinishRequest.FinishSleepRequest(meditationId = audio.id)
                    finishMeditationUseCase.execute(NoOpCompletableObserver())
                }
            }
            is Story -> {

                // Progress is read from player state, not sleep state, and only this branch needs
                // it.
                val progress = state().playerState.audioProgress
                with(middleware) {
                    sleepsAnalytics.run {
                        // timeFromStart truncates milliseconds to whole seconds, e.g. a position
                        // of 95500 ms becomes "95".
                        val finishSleepEvent = SleepStoryFinishEvent(
                            sleepStoryName = audio.title,
                            timeFromStart = TimeUnit.MILLISECONDS.toSeconds(progress.currentPosition).toString()
                        )
                        analytics.onEvent(finishSleepEvent)
                    }
                    finishMeditationUseCase.finishMeditationRequest =
                        FinishRequest.FinishSleepRequest(meditationId = audio.id)
                    finishMeditationUseCase.execute(NoOpCompletableObserver())
                }
            }
            else -> Unit
        }
    }
}
