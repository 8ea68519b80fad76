/*
 * Logs each player state from the media session and forwards it to the view when one is attached.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import logging.AppLogger
import breathing.PlayerState

internal class ObserveMeditationPlaybackHandler(private val presenter: JourneyPlaybackPresenter) :
    Function1<PlayerState, Unit> {

    override fun invoke(state: PlayerState) {
        AppLogger.d("Player state received: $state")
        presenter.view?.showAudioTrack(state)
    }
}
