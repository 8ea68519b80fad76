package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import audio2.AudioData
import io.reactivex.functions.Action

class PlaybackEventAction(
    val presenter: JourneyPlaybackPresenter
) : Action {
    /**
     * Reads presenter.viewState when run is called, so playback uses the state at that moment, not
     * when the action was created.
     */
    override fun run() {
        presenter.mediaSession.play(
            AudioData.JourneyAudioData(
                journeyId = presenter.viewState.journeyId,
                journeyDay = presenter.viewState.journeyDay,
                meditationId = presenter.viewState.meditationId,
                journeyName = presenter.viewState.journeyName,
                meditationAudioUrl = presenter.viewState.meditationAudioUrl,
                journeyColor = presenter.viewState.journeyColor,
                journeyDescription = presenter.viewState.journeyDescription,
                journeyBgImage = presenter.viewState.journeyBgImage,
                durationMillis = presenter.viewState.durationMillis,
            )
        )
    }
}
