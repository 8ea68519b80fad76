/*
 * Turns journey screen events into navigation calls on the controller held by
 * JourneyNavigationContext. Each method passes a lambda to requestController, which is handed the
 * controller and navigates with it. Destinations are reached three ways: navigateUp, generated
 * navigation actions that carry arguments, and a deep link filled in from a string resource
 * template.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys

import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.congratulations.CongratsSource
import com.jalvivo.bettermeditation.appcore.utils.view.ScreenFadeAnimation
import com.jalvivo.bettermeditation.appcore.utils.view.fillUriTemplate
import com.jalvivo.bettermeditation.appcore.utils.view.navigateToDeepLink
import com.jalvivo.bettermeditation.presentation.screens.journeys.playback.ActionStartJourneyCongrats
import com.jalvivo.bettermeditation.presentation.screens.journeys.preview.ActionStartJourneyPlayback
import com.jalvivo.bettermeditation.redux.core.model.feedback.ContactUsSource
import app.journey.model2.Meditation

class JourneyNavigator(public val navigator: JourneyNavigationContext) {

    public fun close() {
        // Pops to the previous destination; the Boolean result of navigateUp is dropped.
        navigator.navControllerHolder.requestController { it.navigateUp() }
    }

    public fun openCongratsScreen(
        source: CongratsSource,
        name: String,
        journeyId: Int,
        journeyDay: Int,
        dayCount: Int
    ) {
        // The five values go to the action positionally, so their order must match the
        // ActionStartJourneyCongrats constructor.
        navigator.navControllerHolder.requestController {
            it.navigate(
                ActionStartJourneyCongrats(
                    source,
                    name,
                    journeyId,
                    journeyDay,
                    dayCount
                )
            )
        }
    }

    public fun openContactUsDialog() {
        navigator.navControllerHolder.requestController {
            // The Contact Us deep-link template is filled with ContactUsSource.JOURNEYS and no
            // content, so the link carries the journeys source.
            it.navigateToDeepLink(
                fillUriTemplate(navigator.resources.getString(R.string.deep_link_contactUs), ContactUsSource.JOURNEYS.toString(), "", ""),
                ScreenFadeAnimation,
                null,
                false
            )
        }
    }

    public fun openJourneyPlaybackScreen(selectedMeditation: Meditation) {
        // A locked meditation returns silently, with no navigation or other feedback from here.
        if (selectedMeditation.locked) {
            return
        }

        // Playback is keyed by both the journey id and the meditation id of the selection.
        navigator.navControllerHolder.requestController {
            it.navigate(
                ActionStartJourneyPlayback(
                    journeyId = selectedMeditation.journeyId,
                    meditationId = selectedMeditation.id
                )
            )
        }
    }
}
