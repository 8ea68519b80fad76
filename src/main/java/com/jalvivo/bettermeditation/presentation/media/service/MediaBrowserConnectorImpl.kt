/*
 * Builds a MediaBrowserCompat bound to AudioService at construction and connects it on demand. The
 * inner callback only logs connection, failure and suspension, and starts no reconnection.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import android.content.ComponentName
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import logging.AppLogger

class MediaBrowserConnectorImpl constructor(context: Context) : MediaBrowserConnector {

    val browser =
        MediaBrowserCompat(context, ComponentName(context, AudioService::class.java), BrowserConnectionCallback(), null)

    override fun connect() {
        if (!browser.isConnected)
            // isConnected is still false while a connection is in progress, and MediaBrowserCompat
            // throws IllegalStateException if connect is called then, so that case is only logged.
            try {
                browser.connect()
            } catch (e: IllegalStateException) {
                AppLogger.error(e, "media browser is already connecting")
            }
    }

    inner class BrowserConnectionCallback : MediaBrowserCompat.ConnectionCallback() {

        override fun onConnected() = AppLogger.debug("Media browser connected to service")

        override fun onConnectionFailed() = AppLogger.debug("Media browser connection failed")

        override fun onConnectionSuspended() = AppLogger.debug("Media browser disconnected from service")
    }
}
