/*
 * Contract the presenter uses to render a journey and the meditation chosen within it.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.preview

import com.jalvivo.bettermeditation.appcore.base.BaseView
import app.journey.model2.Journey
import app.journey.model2.Meditation

interface JourneyPreviewView : BaseView {

    fun showJourney(journey: Journey, selectedIndex: Int)

    fun showSelectedMeditation(meditation: Meditation, index: Int)
}
