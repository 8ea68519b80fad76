/*
 * Opens a breathing practice through a deep-link template from a string resource. The template is
 * filled first with the session id and then with BreathSource.HOME's toString().
 */
package com.jalvivo.bettermeditation.plan.screen.forme

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink
import com.jalvivo.bettermeditation.redux.core.state.BreathSource

internal class ForMeNavigatorOpenBreathingSessionScreen(
    private val navigator: ForMeNavigator,
    private val sessionId: Int
) : (NavController) -> Unit {

    override fun invoke(controller: NavController) {
        // Ids are not range-checked, so 42 fills in as "42" and -1 as "-1". The call uses the fade
        // animation with null and false.
        controller.navigateToDeepLink(
            fillUriTemplate(
                navigator.stringProvider.getString(R.string.deep_link_breath_practice),
                sessionId.toString(), BreathSource.HOME.toString()
            ),
            ScreenFadeAnimation, null, false
        )
    }
}
