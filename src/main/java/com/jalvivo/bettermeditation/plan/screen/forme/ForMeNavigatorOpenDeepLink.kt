/*
 * Opens an arbitrary deep link from an Identifiable by parsing the string its clear() call returns
 * into a Uri.
 */
package com.jalvivo.bettermeditation.plan.screen.forme

import android.net.Uri
import androidx.navigation.NavController
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink
import contract.Identifiable

internal class ForMeNavigatorOpenDeepLink(
    private val deepLink: Identifiable
) : (NavController) -> Unit {

    override fun invoke(controller: NavController) {
        // Uri.parse does not validate the string. Unlike most steps here, this call passes the
        // current destination's id and true, and that id is null when the controller has no
        // current destination.
        controller.navigateToDeepLink(
            Uri.parse(deepLink.clear()),
            ScreenFadeAnimation, controller.currentDestination?.id, true
        )
    }
}
