/*
 * Passes each Throwable it receives to AppLogger.error and does nothing more.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import logging.AppLogger

object PlayerStateErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLogger.error(error)
    }
}
