/*
 * Error callback that forwards each Throwable to AppLogger.error, with nothing else.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import logging.AppLogger

object PlayerStateStreamErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLogger.error(error)
    }
}
