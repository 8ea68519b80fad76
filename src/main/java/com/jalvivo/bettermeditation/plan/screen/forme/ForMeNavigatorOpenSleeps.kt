/*
 * Opens the sleeps screen from a fixed deep-link resource parsed into a Uri. The resource is read
 * through the navigator each time the step runs.
 */
package com.jalvivo.bettermeditation.plan.screen.forme

import android.net.Uri
import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink

internal class ForMeNavigatorOpenSleeps(
    private val navigator: ForMeNavigator
) : (NavController) -> Unit {

    override fun invoke(controller: NavController) {
        controller.navigateToDeepLink(
            Uri.parse(navigator.stringProvider.getString(R.string.deep_link_sleeps)),
            ScreenFadeAnimation, null, false
        )
    }
}
