/*
 * Opens the no-argument plan deep link parsed from a string resource. It passes R.id.fragmentForMe
 * and true where most steps pass null and false.
 */
package com.jalvivo.bettermeditation.plan.screen.forme

import android.net.Uri
import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink

internal class ForMeNavigatorOpenHomeScreen(
    private val navigator: ForMeNavigator
) : (NavController) -> Unit {

    override fun invoke(controller: NavController) {
        // The resource string is read on every invoke and is never cached here.
        controller.navigateToDeepLink(
            Uri.parse(navigator.stringProvider.getString(R.string.deep_link_self_help_plan_no_argument)),
            ScreenFadeAnimation, R.id.fragmentForMe, true
        )
    }
}
