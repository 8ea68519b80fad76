/*
 * Logs a failed journey load with the requested journey id; the screen itself is left unchanged.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.preview

import logging.AppLogger

internal class JourneyLoadErrorHandler(private val journeyId: Int) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        AppLogger.e(error, "Could not load journey data $journeyId from the database!")
    }
}
