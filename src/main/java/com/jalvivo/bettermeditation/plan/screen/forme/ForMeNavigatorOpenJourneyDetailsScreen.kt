/*
 * Opens journey details through a deep-link template from a string resource, with the journey id
 * as its only argument; for example, id 7 becomes "7".
 */
package com.jalvivo.bettermeditation.plan.screen.forme

import androidx.navigation.NavController
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink

internal class ForMeNavigatorOpenJourneyDetailsScreen(
    private val navigator: ForMeNavigator,
    private val journeyId: Int
) : (NavController) -> Unit {

    override fun invoke(controller: NavController) {
        // The template is looked up each time this runs, through the navigator's stringProvider.
        // Ids are not range-checked.
        controller.navigateToDeepLink(
            fillUriTemplate(
                navigator.stringProvider.getString(R.string.deep_link_journey_id_test),
                journeyId.toString()
            ),
            ScreenFadeAnimation, null, false
        )
    }
}
