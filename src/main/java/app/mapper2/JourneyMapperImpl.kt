/*
 * Converts journeys between stored rows, a combined journey-with-meditations form, and incoming
 * JourneyModel values, handing each meditation list to the injected MeditationListMapper. Reading
 * builds one FeedbackResult per journey with its meditations nested inside. Writing flattens every
 * journey's meditations into one list tagged with the journey id, returned alongside the journey
 * rows.
 */
package app.mapper2

import app.journey.domain.FeedbackResult
import app.journey.model.JourneyWithMeditations
import app.journey.model3.JourneyEntity
import app.journey.model3.JourneyMeditationEntity
import com.jalvivo.bettermeditation.repository.journeys.JourneysMappingResults
import journey.JourneyModel

class JourneyMapperImpl(private val meditationsMapper: MeditationListMapper) : JourneyMapper {

    override fun toJourney(journey: JourneyEntity, meditations: List<JourneyMeditationEntity>): FeedbackResult {
        return FeedbackResult(
            id = journey.id,
            title = journey.title,
            description = journey.description,
            largeImageUrl = journey.largeImageUrl,
            thumbnailImageUrl = journey.thumbnailImageUrl,
            payable = journey.payable,
            position = journey.position,
            color = journey.color,
            meditations = meditationsMapper.toMeditations(meditations)
        )
    }

    override fun toJourneys(journeys: List<JourneyWithMeditations>): ArrayList<FeedbackResult> {
        // Keeps input order, and each pair goes through toJourney.
        return journeys.mapTo(arrayListOf()) { toJourney(it.journey, it.meditations) }
    }

    override fun toJourneyCollection(journeys: List<JourneyModel>): JourneysMappingResults {
        val meditations = mutableListOf<JourneyMeditationEntity>()

        // Meditations end up grouped by journey, in the order the journeys arrive.
        journeys.forEach {
            meditations.addAll(meditationsMapper.toMeditationEntities(it.id, it.meditations))
        }

        return JourneysMappingResults(
            journeys.map {
                // The color gains a leading '#', so "FF8800" becomes "#FF8800"; toJourney copies
                // the stored value back unchanged.
                JourneyEntity(
                    id = it.id,
                    title = it.title,
                    description = it.description,
                    largeImageUrl = it.largeImageUrl,
                    thumbnailImageUrl = it.thumbnailImageUrl,
                    payable = it.payable,
                    position = it.position,
                    color = "#" + it.color
                )
            },
            meditations
        )
    }
}
