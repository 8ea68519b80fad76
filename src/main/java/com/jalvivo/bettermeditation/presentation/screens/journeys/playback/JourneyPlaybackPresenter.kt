package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import com.jalvivo.bettermeditation.appcore.base.BasePresenter
import com.jalvivo.bettermeditation.breathing.screen.practice.SwitchingConsumer
import com.jalvivo.bettermeditation.interactor.journeys.GetJourneyWithMeditationUseCase
import com.jalvivo.bettermeditation.presentation.media.service.MediaServiceConnection
import com.jalvivo.bettermeditation.presentation.screens.journeys.JourneyAnalytics
import com.jalvivo.bettermeditation.presentation.screens.journeys.JourneyNavigator
import com.jalvivo.bettermeditation.utils.shortcut.ShortcutCreatorImpl
import app.assistant.AssistantListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.subscribers.LambdaSubscriber
import java.util.concurrent.TimeUnit
import app.audio.track.AudioTrackUseCase
import action.ActionDispatcher
import uv.AppLogger
import breathing.PlayerState
import audio2.AudioProgress
import app.analytics.journeys.JourneyCloseTapEvent

/**
 * Presenter for journey playback. It holds the current view model, which the mapper replaces whole
 * on each details or progress update.
 */
class JourneyPlaybackPresenter(
    val getJourneyWithMeditationUseCase: GetJourneyWithMeditationUseCase,
    val preCacheAudioUseCase: AudioTrackUseCase,
    val mediaSessionConnection: MediaServiceConnection,
    val analytics: JourneyAnalytics,
    var viewModel: JourneyPlaybackVm,
    mapper: PlaybackStateMapperImpl,
    val coordinator: JourneyNavigator,
    shortcutCreator: ShortcutCreatorImpl,
    val actionDispatcher: ActionDispatcher
) : BasePresenter<JourneyPlaybackView>() {

    val disposables = CompositeDisposable()

    private var progressSubscriber: LambdaSubscriber<AudioProgress>? = null
    private var meditationSubscriber: LambdaSubscriber<PlayerState>? = null

    val mapper: PlaybackStateMapper = mapper
    val shortcutCreator: AssistantListener = shortcutCreator

    fun stopPlayback() {
        // Truncates to whole seconds, so 65,900 ms is logged as "65". The event is logged before
        // the session is stopped.
        val timeElapsedInSeconds =
            TimeUnit.MILLISECONDS.toSeconds(viewModel.currentProgressMillis).toInt()
        val journeyName = viewModel.journeyName
        val journeyDay = viewModel.journeyDay
        analytics.analyticsManager.logEvent(
            JourneyCloseTapEvent(journeyName, journeyDay.toString(), timeElapsedInSeconds.toString())
        )
        mediaSessionConnection.stop()
        view?.showPlaybackCompleted()
    }

    /**
     * Waits for the media session connection and runs PlaybackEventAction when it completes.
     * Connection errors are only logged. Each call adds another subscription to disposables.
     */
    fun playOnSessionConnected() {
        disposables.addAll(
            mediaSessionConnection.awaitConnection()
                .doOnComplete(PlaybackEventAction(this))
                .subscribe(
                    JourneyPlaybackSessionAction(),
                    SwitchingConsumer({ _: Throwable ->
                        AppLogger.w("Error occurred during session connection stat")
                    }, 1)
                )
        )
    }
}
