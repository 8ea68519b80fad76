package com.jalvivo.bettermeditation.presentation.media.service

import android.content.ComponentName
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import logging.AppLogger

class MediaBrowserConnectorImpl constructor(context: Context) : MediaBrowserConnector {

    /**
     * Built once per instance against AudioService, so every connect() reuses the same browser.
     */
    val browser =
        MediaBrowserCompat(context, ComponentName(context, AudioService::class.java), BrowserConnectionCallback())

    override fun connect() {
        if (!browser.a.b.isConnected())
            try {
                browser.a()
            } catch (e: IllegalStateException) {
                AppLogger.error(e, "media browser is already connecting")
            }
    }

    inner class BrowserConnectionCallback : MediaBrowserCompat.c_2() {

        override fun a() = AppLogger.debug("Media browser connected to service")

        override fun b() = AppLogger.debug("Media browser connection failed")

        override fun c() = AppLogger.debug("Media browser disconnected from service")
    }
}
