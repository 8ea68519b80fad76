/*
 * Turns each breathing-screen routing call into a navigation action object and passes it to the
 * controller holder through requestController. The first-breath, debug-panel and congrats actions
 * are built with the dependency bundle. The breathing-session and deep-link actions carry only
 * their own arguments. The dialog, close and back actions take nothing. The class keeps no state
 * of its own beyond the bundle it was built with.
 */
package com.jalvivo.bettermeditation.breathing.navigation

import com.jalvivo.bettermeditation.redux.core.state.BreathSource
import contract.Identifiable

internal class BreathingSessionsNavigatorImpl(
    val navigator: BreathingNavigationDependencies
) : BreathingSessionsRouter {

    override fun openFirstBreath() {
        navigator.navControllerHolder.requestController(OpenFirstBreathAction(navigator))
    }

    override fun openDebugPanel() {
        navigator.navControllerHolder.requestController(OpenDebugPanelAction(navigator))
    }

    override fun openConfirmExitDialog() {
        // This action is used as a value without being constructed, so every call passes the same
        // instance.
        navigator.navControllerHolder.requestController(OpenConfirmExitDialogAction)
    }

    override fun close() {
        navigator.navControllerHolder.requestController(CloseScreenAction)
    }

    override fun openVoicePromptsDialog() {
        navigator.navControllerHolder.requestController(OpenVoicePromptsDialogAction)
    }

    override fun openCongratsScreen(breathSource: BreathSource, breathingSessionName: String, breathId: Int) {
        navigator.navControllerHolder.requestController(OpenCongratsScreenAction(navigator, breathSource, breathingSessionName, breathId))
    }

    override fun openBreathingSessionScreen(breathId: Int, source: BreathSource) {
        navigator.navControllerHolder.requestController(OpenBreathingSessionScreenAction(breathId, source))
    }

    override fun goBack() {
        navigator.navControllerHolder.requestController(GoBackAction)
    }

    override fun openDeepLink(deepLink: Identifiable) {
        navigator.navControllerHolder.requestController(OpenDeepLinkAction(deepLink))
    }
}
