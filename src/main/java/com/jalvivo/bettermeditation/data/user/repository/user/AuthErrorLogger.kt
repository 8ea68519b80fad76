/*
 * Logs any throwable handed to it as an authentication failure through AppLogger.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import logging.AppLogger

private object AuthErrorLogger:Function1<Throwable,Unit> {
    override fun invoke(throwable:Throwable) {
        AppLogger.e(throwable, "Failed to auth!")
    }
}
