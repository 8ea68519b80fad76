/*
 * Handles media button broadcasts through androidx's MediaButtonReceiver. Any Throwable raised by
 * the base handling is caught and logged instead of propagating out of onReceive.
 */
package com.jalvivo.bettermeditation.presentation.media.service.download

import android.content.Context
import android.content.Intent
import logging.AppLogger
import androidx.media.session.MediaButtonReceiver

class AudioMediaButtonReceive : MediaButtonReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            super.onReceive(context, intent)
        } catch (e: Throwable) {
            AppLogger.logError(e)
        }
    }
}
