/*
 * Reacts to each player state using collaborators taken from the AudioServiceManager through with.
 * An ended state records the finish: journey and moment audio get an analytics event, a
 * finish-meditation request and a today-content update, and sleep audio gets a sleep action. After
 * that, sleep, sound or idle states go to the playback state machine, and every state goes to the
 * listener's session activity.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import app.provider2.TopicsProvider
import app.redux.action.SleepAction
import audio2.AudioData
import com.jalvivo.bettermeditation.domain.core.interactor.base.NoOpCompletableObserver
import com.jalvivo.bettermeditation.domain.plan.interactor.TodayRequest
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackAction
import io.reactivex.internal.observers.EmptyCompletableObserver
import app.analytics.journeys.MeditationFinishEvent
import logging.AppLogger
import analytics.sale.MeditationFinishEvent as MomentFinishEvent
import breathing.PlayerState

class PlayerStateHandler(private val manager: AudioServiceManager) : (PlayerState) -> Unit {
    override fun invoke(newState: PlayerState) {
        with(manager) {
            // Finish handling runs only for ended states; any other state goes straight to the
            // forwarding below.
            if (newState is PlayerState.EndedState) {
                AppLogger.info("handleMeditationEnded $newState")
                // Sound audio and any other type fall through to the empty else, so when they end
                // no finish work runs.
                when (val audioData = newState.audioSourceData) {
                    is AudioData.JourneyAudioData -> {
                        journeysAnalytics.analytics.track(MeditationFinishEvent(audioData.title))
                        // requestMapper turns the audio data into the request that
                        // finishMeditation reads from its field.
                        val request = requestMapper.map(audioData)
                        // Set before buildUseCaseCompletable so the built chain finishes this request.
                        finishMeditation.finishMeditationRequest = request
                        // Finish the meditation first, then update today's content
                        val completable = finishMeditation.buildUseCaseCompletable()
                            .andThen(todayContentUpdater.buildCompletableWithRequest(TodayRequest.FinishJourneyRequest(audioData.journeyId, audioData.meditationId)))
                            // On the use cases' work scheduler: the database refuses the main thread, where the states arrive.
                            .subscribeOn(TopicsProvider.getPrimary())
                        // The observer goes into disposables, so the chain can be disposed along
                        // with the manager's other subscriptions.
                        val observer = EmptyCompletableObserver()
                        completable.subscribe(observer)
                        disposables.add(observer)
                    }
                    is AudioData.MomentAudioData -> {
                        momentsAnalytics.analytics.track(MomentFinishEvent(audioData.title))
                        val request = requestMapper.map(audioData)
                        finishMeditation.finishMeditationRequest = request
                        // Unlike the journey branch, the finish and the today update start
                        // separately instead of being chained, so this code sets no order between
                        // them.
                        finishMeditation.execute(NoOpCompletableObserver())
                        todayContentUpdater.executeOn(TodayRequest.FinishMomentRequest(audioData.momentId))
                    }
                    is AudioData.SleepAudioData -> {
                        actionDispatcher.dispatch(SleepAction.FinishSleepAudio(audioData.mediaId))
                    }
                    else -> {}
                }
            }
            // Only sleep and sound playback, or an idle player, are pushed to the playback store
            if (newState.audioSourceData is AudioData.SleepAudioData || newState.audioSourceData is AudioData.SoundAudioData || newState is PlayerState.IdleState) {
                // An ended journey or moment state is therefore not dispatched, while an idle
                // state is dispatched whatever its audio.
                stateMachine.dispatch(PlaybackAction.PlayerStateChangedAction(newState))
            }
            // Runs for every state, whether dispatched or not, and is skipped when no listener is
            // set.
            listener?.updateSessionActivity(newState)
        }
    }
}
