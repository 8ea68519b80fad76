/*
 * Mutable state for the journey preview: the loaded journey plus the index of the chosen
 * meditation.
 */
package com.jalvivo.bettermeditation.presentation.screens.journeys.preview

import app.journey.model2.Journey
import app.journey.model2.Meditation

data class JourneyPreviewVm(
    var journey: Journey? = null,
    // -1 means no meditation is selected yet
    var selectedMeditationPosition: Int = -1
) {

    val selectedMeditation: Meditation?
        get() = journey?.meditations
            ?.run {
                // With three meditations, position 2 returns the third; position -1 or 3 returns
                // null, as does a missing journey or meditation list.
                if (selectedMeditationPosition in indices) get(selectedMeditationPosition)
                else null
            }
}
