/*
 * Reports a progress stream failure through AppLogger.report, with the full throwable.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback

import logging.AppLogger

object ObserveProgressErrorHandler : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        AppLogger.report(t)
    }
}
