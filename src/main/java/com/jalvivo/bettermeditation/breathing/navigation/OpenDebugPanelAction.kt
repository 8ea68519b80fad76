/*
 * Opens the debug breath screen by turning its deep-link string resource into a Uri and navigating
 * there with a fade. It passes the NavController's current graph id and true, the same arguments
 * as OpenFirstBreathAction and OpenDeepLinkAction.
 */
package com.jalvivo.bettermeditation.breathing.navigation

import androidx.core.net.toUri
import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink

internal class OpenDebugPanelAction(
    private val dependencies: BreathingNavigationDependencies,
) : (NavController) -> Unit {

    override fun invoke(requestController: NavController) {
        requestController.navigateToDeepLink(
            dependencies.stringProvider.getString(R.string.deep_link_debug_breath_screen).toUri(),
            ScreenFadeAnimation,
            requestController.graph.id,
            true
        )
    }
}
