/*
 * Pairs journey entities with journey meditation entities, letting one value carry both lists.
 */
package com.jalvivo.bettermeditation.repository.journeys

import app.journey.model3.JourneyEntity
import app.journey.model3.JourneyMeditationEntity

data class JourneysMappingResults(
    val journeys: List<JourneyEntity>,
    val meditations: List<JourneyMeditationEntity>
)
