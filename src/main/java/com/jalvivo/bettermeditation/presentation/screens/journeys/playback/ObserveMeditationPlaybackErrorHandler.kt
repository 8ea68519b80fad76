/*
 * Logs a player state stream failure as a warning, with only the error message.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import logging.AppLogger

internal object ObserveMeditationPlaybackErrorHandler : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        AppLogger.w("Could not receive player state: ${error.message}")
    }
}
