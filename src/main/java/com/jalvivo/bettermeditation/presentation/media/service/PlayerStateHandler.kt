package com.jalvivo.bettermeditation.presentation.media.service

import app.redux.action.SleepAction
import audio2.AudioData
import com.jalvivo.bettermeditation.domain.core.interactor.base.NoOpCompletableObserver
import com.jalvivo.bettermeditation.domain.core.interactor.base.executeWithRequest
import com.jalvivo.bettermeditation.domain.plan.interactor.TodayRequest
import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackAction
import io.reactivex.internal.observers.EmptyCompletableObserver
import journeyevents.MeditationFinishEvent
import logging.AppLogger
import momentevents.MomentFinishEvent
import breathing.PlayerState

/**
 * Every state reaches the listener; only an ended state starts finish work, and only sleep, sound
 * or idle states reach the playback store.
 */
class PlayerStateHandler(private val manager: AudioServiceManager) : (PlayerState) -> Unit {
    override fun invoke(newState: PlayerState) {
        with(manager) {
            if (newState is PlayerState.EndedState) {
                AppLogger.info("handleMeditationEnded $newState")
                when (val audioData = newState.audioSourceData) {
                    is AudioData.JourneyAudioData -> {
                        journeysAnalytics.analytics.track(MeditationFinishEvent(audioData.title))
                        val request = requestMapper.map(audioData)
                        // Set before buildCompletable so the built chain finishes this request.
                        finishMeditation.params = request
                        // Finish the meditation first, then update today's content
                        val completable = finishMeditation.buildCompletable()
                            .andThen(todayContentUpdater.buildCompletableWithRequest(TodayRequest.FinishJourneyRequest(audioData.journeyId, audioData.meditationId)))
                        // Added to disposables so disposing that container also stops the finish
                        // and today-update chain.
                        val observer = EmptyCompletableObserver()
                        completable.subscribe(observer)
                        disposables.add(observer)
                    }
                    is AudioData.MomentAudioData -> {
                        momentsAnalytics.analytics.track(MomentFinishEvent(audioData.title))
                        val request = requestMapper.map(audioData)
                        finishMeditation.params = request
                        // Unlike the journey branch, these run independently: the today update
                        // does not wait for the finish to complete.
                        finishMeditation.execute(NoOpCompletableObserver())
                        todayContentUpdater.executeWithRequest(TodayRequest.FinishMomentRequest(audioData.momentId))
                    }
                    is AudioData.SleepAudioData -> {
                        // Sleep audio finishes through a dispatched action instead of the finish
                        // use case.
                        actionDispatcher.dispatch(SleepAction.FinishSleepAudioAction(audioData.mediaId))
                    }
                    else -> {}
                }
            }
            // Only sleep and sound playback, or an idle player, are pushed to the playback store
            if (newState.audioSourceData is AudioData.SleepAudioData || newState.audioSourceData is AudioData.SoundAudioData || newState is PlayerState.IdleState) {
                playbackStore.dispatch(PlaybackAction.PlayerStateChangedAction(newState))
            }
            // Runs last, after any finish work has started and the store has been updated.
            listener?.updateSessionActivity(newState)
        }
    }
}
