/*
 * Logs each PlayerState at info level through AppLogger, prefixed with "debounce
 * playerStateChanged".
 */
package com.jalvivo.bettermeditation.presentation.media.service

import logging.AppLogger
import breathing.PlayerState

object DebouncedPlayerStateLogger : (PlayerState) -> Unit {
    override fun invoke(playerState: PlayerState) {
        AppLogger.info("debounce playerStateChanged $playerState")
    }
}
