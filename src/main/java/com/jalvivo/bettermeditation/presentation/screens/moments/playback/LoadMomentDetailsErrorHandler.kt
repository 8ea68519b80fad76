/*
 * Logs a failed moment load as an error together with its throwable; nothing else happens.
 */
package com.jalvivo.bettermeditation.presentation.screens.moments.playback

import logging.AppLogger

object LoadMomentDetailsErrorHandler : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        AppLogger.error(t, "Could not load moment!")
    }
}
