/*
 * Converts journey meditations from stored entities to domain Meditation values, and from incoming
 * models to entities.
 */
package app.mapper2

import app.journey.domain.Meditation
import app.journey.model3.JourneyMeditationEntity
import journey.JourneyMeditationModel

class MeditationListMapperImpl : MeditationListMapper {
    override fun toMeditations(meditations: List<JourneyMeditationEntity>): ArrayList<Meditation> {
        return meditations.mapTo(arrayListOf()) {
            // These are positional arguments, so their order must match Meditation's constructor.
            Meditation(it.id, it.journeyId, it.position, it.duration, it.audio, it.description)
        }
    }

    override fun toMeditationEntities(journeyId: Int, meditations: List<JourneyMeditationModel>): ArrayList<JourneyMeditationEntity> {
        return meditations.mapTo(arrayListOf()) {
            // The journey id comes from the caller rather than the model, and a null description
            // is stored as an empty string.
            JourneyMeditationEntity(it.id, journeyId, it.position, it.duration, it.audio, it.description.orEmpty())
        }
    }
}
