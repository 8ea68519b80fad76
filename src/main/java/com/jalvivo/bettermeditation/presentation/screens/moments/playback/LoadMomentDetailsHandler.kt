/*
 * Handles a loaded Moment in four steps: it maps the moment into the presenter's view model,
 * starts pre-caching the audio, queues playback for when the media session connects, and renders
 * the moment. The view model must be assigned first, because the audio source, the connection
 * action and the render all read it from the presenter.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback

import audio.AudioSource
import com.jalvivo.bettermeditation.domain.core.interactor.base.NoOpCompletableObserver
import app.model2.Moment

internal class LoadMomentDetailsHandler(
    private val presenter: MomentPlaybackPresenter
) : (Moment) -> Unit {
    override fun invoke(moment: Moment) {
        presenter.viewModel = presenter.mapper.toPlaybackState(moment)

        // pre-cache audio
        presenter.preCacheAudioUseCase.audioTrack =
            AudioSource.ForegroundSound(presenter.viewModel.momentAudioUrl)
        presenter.preCacheAudioUseCase.execute(NoOpCompletableObserver())

        presenter.playOnSessionConnected()

        // With no view attached, rendering is skipped but the new view model is kept.
        presenter.view?.renderMoment(presenter.viewModel)
    }
}
