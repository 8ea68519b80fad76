/*
 * Navigation requests the breathing screens can make: session, congrats and first-breath screens,
 * the exit and voice-prompt dialogs, a deep link, the debug panel, back and close.
 */
package com.jalvivo.bettermeditation.breathing.navigation

import com.jalvivo.bettermeditation.redux.core.state.BreathSource
import contract.Identifiable

interface BreathingSessionsRouter {
    fun openBreathingSessionScreen(sessionId: Int, source: BreathSource)
    fun openCongratsScreen(breathSource: BreathSource, sessionName: String, sessionId: Int)
    fun openConfirmExitDialog()
    fun openVoicePromptsDialog()
    fun close()
    fun goBack()
    fun openDeepLink(deepLink: Identifiable)
    fun openFirstBreath()
    fun openDebugPanel()
}
