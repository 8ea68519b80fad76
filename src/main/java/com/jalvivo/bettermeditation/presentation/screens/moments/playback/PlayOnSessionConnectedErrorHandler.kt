/*
 * Logs a warning when the session-connection wait or its completion action fails; the throwable
 * itself is dropped.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback

import logging.AppLogger

object PlayOnSessionConnectedErrorHandler : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        AppLogger.warn("Error occurred during session connection stat")
    }
}
