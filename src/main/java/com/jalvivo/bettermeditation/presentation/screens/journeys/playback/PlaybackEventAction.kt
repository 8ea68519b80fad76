/*
 * Implements an RxJava Action that, when run, reads the presenter's current view model. It hands
 * that state as journey audio data to the media session connection. The fields are read when the
 * action fires rather than when it is built.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import audio2.AudioData
import io.reactivex.functions.Action

class PlaybackEventAction(
    val presenter: JourneyPlaybackPresenter
) : Action {
    override fun run() {
        // Copies nine fields one-to-one, with journeyName becoming the title and the background
        // image the image URL.
        presenter.mediaSessionConnection.setListener(
            AudioData.JourneyAudioData(
                journeyId = presenter.viewModel.journeyId,
                journeyDay = presenter.viewModel.journeyDay,
                meditationId = presenter.viewModel.meditationId,
                title = presenter.viewModel.journeyName,
                audioSrc = presenter.viewModel.meditationAudioUrl,
                journeyColor = presenter.viewModel.journeyColor,
                description = presenter.viewModel.journeyDescription,
                imageUrl = presenter.viewModel.journeyBgImage,
                durationMillis = presenter.viewModel.durationMillis,
            )
        )
    }
}
