/*
 * Opens an assistant feature screen. It resolves a URI template from a string resource, fills it
 * with the feature, and fades to the result once ShortcutNavigator's holder supplies a
 * NavController.
 */
package com.jalvivo.bettermeditation.utils.shortcut.navigation

import androidx.annotation.StringRes
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink

class ShortcutCoordinator(private val navigator: ShortcutNavigator) {

    fun openDeepLink(@StringRes deepLink: Int, feature: String) {
        // Pops back to the graph's start destination without removing it, so the feature screen
        // opens directly above the start screen.
        navigator.navControllerHolder.requestController { controller ->
            controller.navigateToDeepLink(
                    toUri = fillUriTemplate(
                            navigator.stringProvider.getString(deepLink),
                            feature
                    ),
                    animation = ScreenFadeAnimation,
                    popUpToId = controller.graph.startDestinationId,
                    inclusive = false
            )
        }
    }
}
