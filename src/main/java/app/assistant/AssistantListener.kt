/*
 * Contract for an assistant: availability callback, deeplink handling, reset and stop.
 */
package app.assistant

import com.jalvivo.bettermeditation.appcore.utils.deeplink.AssistantDeeplinkData

interface AssistantListener {

    fun observeAvailability(callback: (Boolean) -> Unit)
    fun handleDeeplink(deeplinkData: AssistantDeeplinkData)
    fun reset()
    fun stop()
}
