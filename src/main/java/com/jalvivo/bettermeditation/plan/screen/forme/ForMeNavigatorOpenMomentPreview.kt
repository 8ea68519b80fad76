/*
 * Opens a moment preview through a deep-link template from a string resource, filled with momentId
 * as text; for example, 12 becomes "12".
 */
package com.jalvivo.bettermeditation.plan.screen.forme

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink

internal class ForMeNavigatorOpenMomentPreview(
    private val navigator: ForMeNavigator,
    private val momentId: Int
) : (NavController) -> Unit {

    override fun invoke(controller: NavController) {
        // Uses the fade animation with null and false, the same trailing arguments as the journey
        // and breathing steps.
        controller.navigateToDeepLink(
            fillUriTemplate(navigator.stringProvider.getString(R.string.deep_link_moment_id_test),
            momentId.toString()), ScreenFadeAnimation, null, false
        )
    }
}
