/*
 * Handles loaded preview content: it tracks a screen-view event named after the journey, stores
 * the journey on the presenter's view model, then asks the view, if still attached, to render it
 * at the target meditation.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.preview

import app.analytics.journeys.JourneyScreenViewEvent
import app.journey.model2.JourneyPreviewContent

internal class JourneyLoadedHandler(
    private val presenter: JourneyPreviewPresenter
) : (JourneyPreviewContent) -> Unit {

    override fun invoke(content: JourneyPreviewContent) {
        val journeyName = content.journey.title
        presenter.analytics.analytics.track(JourneyScreenViewEvent(journeyName))

        presenter.journeyPreviewVm.journey = content.journey
        presenter.view?.showJourney(
            journey = content.journey,
            selectedIndex = content.targetMeditationPosition
        )
    }
}
