/*
 * Drives the moment playback screen. It loads the moment, holds a view model that handlers replace
 * as data arrives, and passes player state and progress from the media service connection on to
 * the view. Each subscription's success and error callbacks are separate handler objects wrapped
 * in FunctionConsumer, and every subscription is added to one CompositeDisposable. The usual order
 * starts with loadMomentDetails: its handler sets viewModel and then calls playOnSessionConnected,
 * whose connection action reads that viewModel to describe the audio.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback

import app.audio.track.AudioTrackUseCase
import com.jalvivo.bettermeditation.appcore.base.BasePresenter
import com.jalvivo.bettermeditation.interactor.moments.GetSingleMomentUseCase
import com.jalvivo.bettermeditation.presentation.media.service.MediaServiceConnection
import com.jalvivo.bettermeditation.presentation.screens.moments.MomentAnalytics
import com.jalvivo.bettermeditation.presentation.screens.moments.MomentNavigator
import analytics.sale.MomentCloseTapEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import audio2.AudioProgress
import breathing.PlayerState
import app.moment2.GetMomentRequest

class MomentPlaybackPresenter(
    val getSingleMomentUseCase: GetSingleMomentUseCase,
    val preCacheAudioUseCase: AudioTrackUseCase,
    val mediaSessionConnection: MediaServiceConnection,
    var viewModel: MomentPlaybackVm,
    mapper: MomentStateMapperImpl,
    val coordinator: MomentNavigator,
    val analytics: MomentAnalytics
) : BasePresenter<MomentPlaybackView>() {

    var playbackDisposable: Disposable? = null

    var progressDisposable: Disposable? = null

    /**
     * The property is exposed as the interface type, although the constructor takes the concrete
     * mapper.
     */
    val mapper: MomentStateMapper = mapper

    /**
     * Collects the subscriptions opened by the load, observe and play methods.
     */
    val disposables = CompositeDisposable()

    fun loadMomentDetails(momentId: Int) {
        // The request is set on the shared use case before subscribing, so a later call replaces
        // it.
        getSingleMomentUseCase.momentRequest = GetMomentRequest(momentId)
        val disposable = getSingleMomentUseCase.observeOnMainThread()
            .subscribe(
                FunctionConsumer(LoadMomentDetailsHandler(this), 0),
                FunctionConsumer(LoadMomentDetailsErrorHandler, 0)
            )

        disposables.add(disposable)
    }

    fun observeMeditationPlayback() {
        val disposable = mediaSessionConnection.observePlaybackStatus()
            .subscribe(
                FunctionConsumer(ObserveMeditationPlaybackHandler(this), 0),
                FunctionConsumer(ObserveMeditationPlaybackErrorHandler, 0)
            )

        disposables.add(disposable)
    }

    fun playOnSessionConnected() {
        // When the connection wait completes, SessionConnectedAction hands the session the current
        // audio before the subscriber's completion action runs. Each call adds another
        // subscription, including calls from the play button.
        val disposable = mediaSessionConnection.waitConnection()
            .doOnComplete(SessionConnectedAction(this))
            .subscribe(
                MomentPlaybackSessionAction(),
                FunctionConsumer(PlayOnSessionConnectedErrorHandler, 0)
            )

        disposables.addAll(disposable)
    }

    fun observeProgress() {
        val disposable = mediaSessionConnection.observeProgress()
            .subscribe(
                FunctionConsumer(ObserveProgressHandler(this), 0),
                FunctionConsumer(ObserveProgressErrorHandler, 0)
            )

        disposables.add(disposable)
    }

    fun finishMoment() {
        mediaSessionConnection.stop()

        // toSeconds truncates, so 95,400 ms of progress becomes 95 seconds.
        val currentProgressInSeconds =
            TimeUnit.MILLISECONDS.toSeconds(viewModel.currentProgressMillis).toInt()
        val momentName = viewModel.momentName
        analytics.analytics.track(
            MomentCloseTapEvent(momentName, currentProgressInSeconds.toString())
        )

        view?.showLoading()
    }

    /**
     * Runs the same handler the playback subscription uses, for a state delivered directly.
     */
    fun onPlaybackStateChanged(state: PlayerState) = ObserveMeditationPlaybackHandler(this)(state)

    /**
     * Runs the same handler the progress subscription uses, so a direct update also replaces
     * viewModel.
     */
    fun onProgressChanged(progress: AudioProgress) = ObserveProgressHandler(this)(progress)

}
