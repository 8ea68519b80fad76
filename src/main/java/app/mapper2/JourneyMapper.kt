/*
 * Declares conversions from stored journey rows to FeedbackResult values, and from incoming
 * journey models to rows ready to store.
 */
package app.mapper2

import app.journey.domain.FeedbackResult
import app.journey.model.JourneyWithMeditations
import app.journey.model3.JourneyEntity
import app.journey.model3.JourneyMeditationEntity
import com.jalvivo.bettermeditation.repository.journeys.JourneysMappingResults
import journey.JourneyModel

interface JourneyMapper {
    fun toJourney(journey: JourneyEntity, meditations: List<JourneyMeditationEntity>): FeedbackResult
    fun toJourneys(journeys: List<JourneyWithMeditations>): ArrayList<FeedbackResult>
    /**
     * Returns the journey rows together with all of their meditation rows.
     */
    fun toJourneyCollection(journeys: List<JourneyModel>): JourneysMappingResults
}
