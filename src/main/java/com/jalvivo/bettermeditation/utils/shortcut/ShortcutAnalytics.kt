/*
 * Forwards shortcut events to the shared Analytics: screen opens and failed requests become event
 * objects, while screenViewEvent passes a single name-value map to updateAmplitudeParams instead
 * of sending an event.
 */
package com.jalvivo.bettermeditation.utils.shortcut

import app.analytics.shortcut.ShortcutRequestFailedEvent
import app.analytics.shortcut.ShortcutScreenViewEvent
import com.jalvivo.bettermeditation.Analytics

class ShortcutAnalytics(private val analytics: Analytics) {

    fun onShortcutScreenOpened(screenName: String) {
        analytics.onEvent(ShortcutScreenViewEvent(screenName))
    }

    fun onCaptureError(screenName: String, reason: String) {
        analytics.onEvent(ShortcutRequestFailedEvent(screenName, reason))
    }

    fun screenViewEvent(name: String, value: String) {
        analytics.updateAmplitudeParams(mapOf(name to value))
    }

}
