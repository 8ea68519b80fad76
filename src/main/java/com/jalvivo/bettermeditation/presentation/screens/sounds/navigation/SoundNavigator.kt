/*
 * Opens a deep link once the nav controller is available. It parses the link's clear() string as a
 * Uri and calls navigateToDeepLink with the fade animation, the current graph's id and true.
 */
package com.jalvivo.bettermeditation.presentation.screens.sounds.navigation

import android.net.Uri
import com.jalvivo.bettermeditation.appcore.navigation.NavControllerHolder
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink
import contract.Identifiable

class SoundNavigator(
    val navControllerHolder: NavControllerHolder,
) {

    fun openDeepLink(deepLink: Identifiable) {
        navControllerHolder.requestController {
            it.navigateToDeepLink(
                Uri.parse(deepLink.clear()),
                ScreenFadeAnimation,
                it.graph.id,
                true
            )
        }
    }

}
