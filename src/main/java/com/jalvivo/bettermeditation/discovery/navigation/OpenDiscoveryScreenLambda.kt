/*
 * Sends a given NavController to the discovery deep link read from string resources, with a fade.
 * The current destination's id is passed as the inclusive pop-up target.
 */
package com.jalvivo.bettermeditation.discovery.navigation

import android.net.Uri
import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink

internal class OpenDiscoveryScreenLambda(
    private val dependencies: DiscoveryNavigatorDependencies,
) : (NavController) -> Unit {
    override fun invoke(controller: NavController) {
        // If the back stack has no current entry, the safe-call chain yields null, so no pop-up
        // target is passed.
        controller.navigateToDeepLink(
            toUri = Uri.parse(dependencies.stringProvider.getString(R.string.deep_link_discovery)),
            animation = ScreenFadeAnimation,
            // Destination of the last back stack entry, if any
            popUpToId = controller
                .currentBackStackEntry
                ?.destination
                ?.id,
            inclusive = true
        )
    }
}
