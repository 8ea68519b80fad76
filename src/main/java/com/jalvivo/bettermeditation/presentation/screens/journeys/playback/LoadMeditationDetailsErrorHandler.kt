/*
 * Logs a failed journey detail load as an error; the screen receives no update.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import logging.AppLogger

internal object LoadMeditationDetailsErrorHandler : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        AppLogger.e(error, "Could not load journey!")
    }
}
