/*
 * Drives the journey playback screen: it loads the journey and meditation, stores the mapped view
 * model, waits for the media session to connect before playing, and streams player state and
 * progress into the view. Results come back through separate handler objects that write to
 * viewModel and call the view. viewModel is therefore the state shared by loading, progress
 * updates, seeking and stopping. loadMeditationDetails starts the chain, and its success handler
 * is what calls playOnSessionConnected.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import com.jalvivo.bettermeditation.appcore.base.BasePresenter
import io.reactivex.functions.Consumer
import com.jalvivo.bettermeditation.interactor.journeys.GetJourneyWithMeditationUseCase
import com.jalvivo.bettermeditation.presentation.media.service.MediaServiceConnection
import com.jalvivo.bettermeditation.presentation.screens.journeys.JourneyAnalytics
import com.jalvivo.bettermeditation.presentation.screens.journeys.JourneyNavigator
import com.jalvivo.bettermeditation.utils.shortcut.ShortcutCreatorImpl
import shortcut.ShortcutCreator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.subscribers.LambdaSubscriber
import java.util.concurrent.TimeUnit
import app.audio.track.AudioTrackUseCase
import action.ActionDispatcher
import logging.AppLogger
import breathing.PlayerState
import audio2.AudioProgress
import app.analytics.journeys.JourneyCloseTapEvent
import com.jalvivo.bettermeditation.repository.journeys.GetJourneyWithMeditationRequest

class JourneyPlaybackPresenter(
    val getJourneyWithMeditationUseCase: GetJourneyWithMeditationUseCase,
    val preCacheAudioUseCase: AudioTrackUseCase,
    val mediaSessionConnection: MediaServiceConnection,
    val analytics: JourneyAnalytics,
    var viewModel: JourneyPlaybackVm,
    mapper: JourneyPlaybackMapperImpl,
    val coordinator: JourneyNavigator,
    shortcutCreator: ShortcutCreatorImpl,
    val actionDispatcher: ActionDispatcher
) : BasePresenter<JourneyPlaybackView>() {

    /**
     * Holds the detail load and session wait subscriptions; the player state and progress
     * subscriptions are kept in the two fields below instead.
     */
    val disposables = CompositeDisposable()

    var progressDisposable: LambdaSubscriber<AudioProgress>? = null
    var playbackDisposable: LambdaSubscriber<PlayerState>? = null

    val mapper: PlaybackStateMapper = mapper
    val assistantDeeplinkManager: ShortcutCreator = shortcutCreator

    fun stopPlayback() {
        // Milliseconds are truncated to whole seconds, so 95,400 ms is reported as 95.
        val timeElapsedInSeconds =
            TimeUnit.MILLISECONDS.toSeconds(viewModel.currentProgressMillis).toInt()
        val journeyName = viewModel.journeyName
        val journeyDay = viewModel.journeyDay
        analytics.analytics.track(
            JourneyCloseTapEvent(journeyName, journeyDay.toString(), timeElapsedInSeconds.toString())
        )
        // Analytics is sent before the session is stopped, so the elapsed time is the progress
        // last mapped into viewModel.
        mediaSessionConnection.stop()
        view?.showPlaybackCompleted()
    }

    fun loadMeditationDetails(journeyId: Int, meditationId: Int) {
        // The request is assigned on the shared use case before its stream is subscribed.
        getJourneyWithMeditationUseCase.request = GetJourneyWithMeditationRequest(journeyId, meditationId)
        disposables.add(getJourneyWithMeditationUseCase.observeOnMainThread()
            .subscribe(Consumer { LoadMeditationDetailsHandler(this)(it) }, Consumer { LoadMeditationDetailsErrorHandler(it) }))
    }

    fun observeMeditationPlayback() {
        // The subscriber requests Long.MAX_VALUE in onSubscribe, so every emitted player state is
        // delivered without a backpressure limit, and completion is ignored.
        playbackDisposable = mediaSessionConnection.observePlaybackStatus().subscribeWith(
            LambdaSubscriber({ ObserveMeditationPlaybackHandler(this)(it) }, { ObserveMeditationPlaybackErrorHandler(it) }, {}, { it.request(Long.MAX_VALUE) })
        )
    }

    fun observeProgress() {
        progressDisposable = mediaSessionConnection.observeProgress().subscribeWith(
            LambdaSubscriber({ ObserveProgressHandler(this)(it) }, { ObserveProgressErrorHandler(it) }, {}, { it.request(Long.MAX_VALUE) })
        )
    }

    fun playOnSessionConnected() {
        disposables.addAll(
            mediaSessionConnection.waitConnection()
                .doOnComplete(PlaybackEventAction(this))
                .subscribe(
                    JourneyPlaybackSessionAction(),
                    Consumer { _: Throwable ->
                        AppLogger.w("Error occurred during session connection stat")
                    }
                )
        )
    }
}
