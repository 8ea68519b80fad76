/*
 * Opens the screen behind the profile deep-link resource, parsed as it is into a Uri. It uses the
 * fade animation and the same null and false arguments as the other fixed links.
 */
package com.jalvivo.bettermeditation.plan.screen.forme

import android.net.Uri
import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink

internal class ForMeNavigatorOpenSettingsScreen(
    private val navigator: ForMeNavigator
) : (NavController) -> Unit {

    override fun invoke(controller: NavController) {
        controller.navigateToDeepLink(
            Uri.parse(navigator.stringProvider.getString(R.string.deep_link_profile)),
            ScreenFadeAnimation, null, false
        )
    }
}
