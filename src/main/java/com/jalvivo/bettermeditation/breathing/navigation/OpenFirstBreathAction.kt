/*
 * Opens the first-breath screen from the same deep_link_first_breath_screen string that
 * BreathDeepLinkMapper puts into DemoBreathDeepLink. It converts the string to a Uri and navigates
 * with a fade, the current graph id and true.
 */
package com.jalvivo.bettermeditation.breathing.navigation

import androidx.core.net.toUri
import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink

internal class OpenFirstBreathAction(
    private val dependencies: BreathingNavigationDependencies,
) : (NavController) -> Unit {

    override fun invoke(requestController: NavController) {
        requestController.navigateToDeepLink(
            dependencies.stringProvider.getString(R.string.deep_link_first_breath_screen).toUri(),
            ScreenFadeAnimation,
            requestController.graph.id,
            true,
        )
    }
}
