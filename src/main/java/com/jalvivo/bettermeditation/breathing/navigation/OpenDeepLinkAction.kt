/*
 * Navigates, with a fade animation, to whatever url the given Identifiable returns from clear(),
 * parsed as a Uri. For either DeepLink variant, clear() returns the url it was built with.
 */
package com.jalvivo.bettermeditation.breathing.navigation

import androidx.core.net.toUri
import androidx.navigation.NavController
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink
import contract.Identifiable

internal class OpenDeepLinkAction(
    private val deepLink: Identifiable,
) : (NavController) -> Unit {

    override fun invoke(requestController: NavController) {
        requestController.navigateToDeepLink(
            deepLink.clear().toUri(),
            ScreenFadeAnimation,
            requestController.graph.id,
            true,
        )
    }
}
