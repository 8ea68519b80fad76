/*
 * Passes each player state from the media session to the view, logging it at debug level first. If
 * no view is attached, the state is only logged.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback

import logging.AppLogger
import breathing.PlayerState

internal class ObserveMeditationPlaybackHandler(
    private val presenter: MomentPlaybackPresenter
) : (PlayerState) -> Unit {
    override fun invoke(playerState: PlayerState) {
        AppLogger.debug("Player state received: $playerState")
        presenter.view?.setPlayerState(playerState)
    }
}
