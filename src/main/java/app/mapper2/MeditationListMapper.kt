/*
 * Declares conversions of a journey's meditations from stored rows to domain values, and from
 * incoming models to rows.
 */
package app.mapper2

import app.journey.domain.Meditation
import app.journey.model3.JourneyMeditationEntity
import journey.JourneyMeditationModel

interface MeditationListMapper {
    fun toMeditations(meditations: List<JourneyMeditationEntity>): ArrayList<Meditation>
    fun toMeditationEntities(
        journeyId: Int,
        meditations: List<JourneyMeditationModel>,
    ): ArrayList<JourneyMeditationEntity>
}
