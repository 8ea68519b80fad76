/*
 * Logs a player-state stream failure as a warning, keeping only the throwable's message.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback

import logging.AppLogger

object ObserveMeditationPlaybackErrorHandler : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        AppLogger.warn("Could not receive player state: ${t.message}")
    }
}
