/*
 * Logs a failure in the audio progress stream at error level.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.playback

import logging.AppLogger

internal object ObserveProgressErrorHandler : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        AppLogger.e(error)
    }
}
