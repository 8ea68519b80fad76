/*
 * Logs each PlayerState at info level through AppLogger, prefixed with "playerStateChanged".
 */
package com.jalvivo.bettermeditation.presentation.media.service

import logging.AppLogger
import breathing.PlayerState

object PlayerStateChangedLogger : (PlayerState) -> Unit {
    override fun invoke(playerState: PlayerState) {
        AppLogger.info("playerStateChanged $playerState")
    }
}
