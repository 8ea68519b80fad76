package com.jalvivo.bettermeditation.breathing.navigation

import com.jalvivo.bettermeditation.redux.core.state.BreathSource
import contract.Identifiable

/**
 * Every route is handed to navControllerHolder.requestController as a callback that receives the
 * controller, so no method here touches a controller directly.
 */
internal class BreathingSessionsNavigatorImpl(
    val navigator: BreathingNavigationDependencies
) : BreathingSessionsRouter {

    override fun openFirstBreath() {
        navigator.navControllerHolder.requestController(::goBackRequest)
    }

    override fun openDebugPanel() {
        navigator.navControllerHolder.requestController { openFirstBreathRequest(navigator, it) }
    }

    override fun openConfirmExitDialog() {
        navigator.navControllerHolder.requestController(::openVoicePromptsDialogRequest)
    }

    override fun close() {
        navigator.navControllerHolder.requestController(::closeScreenRequest)
    }

    override fun openVoicePromptsDialog() {
        navigator.navControllerHolder.requestController(::openConfirmExitDialogRequest)
    }

    override fun openCongratsScreen(breathSource: BreathSource, breathingSessionName: String, breathId: Int) {
        // The session arguments are captured in this lambda and reach the request only when the
        // holder invokes it with a controller.
        navigator.navControllerHolder.requestController {
            openCongratsScreenRequest(navigator, breathSource, breathingSessionName, breathId, it)
        }
    }

    override fun openBreathingSessionScreen(breathId: Int, source: BreathSource) {
        navigator.navControllerHolder.requestController {
            openBreathingSessionScreenRequest(breathId, source, it)
        }
    }

    override fun goBack() {
        navigator.navControllerHolder.requestController { openDebugPanelRequest(navigator, it) }
    }

    override fun openDeepLink(deepLink: Identifiable) {
        navigator.navControllerHolder.requestController { openDeepLinkRequest(deepLink, it) }
    }
}
