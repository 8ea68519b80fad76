/*
 * Contract for starting a connection to a media browser service through one call.
 */
package com.jalvivo.bettermeditation.presentation.media.service

interface MediaBrowserConnector {

    fun connect()
}
