/*
 * Applies loaded journey details: maps them into the presenter's view model, pre-caches the
 * meditation audio, starts playback once the session connects and renders the view.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import com.jalvivo.bettermeditation.domain.core.interactor.base.NoOpCompletableObserver
import app.journey.model2.JourneyWithMeditation
import audio.AudioSource

internal class LoadMeditationDetailsHandler(private val presenter: JourneyPlaybackPresenter) :
    Function1<JourneyWithMeditation, Unit> {

    override fun invoke(journey: JourneyWithMeditation) {
        // The view model is replaced first because the audio URL below is read from it.
        presenter.viewModel = presenter.mapper.mapDetails(journey)
        presenter.preCacheAudioUseCase.audioTrack = AudioSource.ForegroundSound(presenter.viewModel.meditationAudioUrl)
        presenter.preCacheAudioUseCase.execute(NoOpCompletableObserver())
        presenter.playOnSessionConnected()
        presenter.view?.showJourneyState(presenter.viewModel)
    }
}
