/*
 * Logs each screen PlaybackState at debug level through AppLogger.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import com.jalvivo.bettermeditation.presentation.screens.playback.PlaybackState
import logging.AppLogger

object PlayerStateLogger : (PlaybackState) -> Unit {
    override fun invoke(state: PlaybackState) {
        AppLogger.debug("player state: $state")
    }
}
