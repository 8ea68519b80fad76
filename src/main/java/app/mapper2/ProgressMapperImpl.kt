/*
 * Moves journey progress between two forms. The remote form holds a list of meditation ids per
 * journey, and the local form has one row per journey-and-meditation pair.
 */
package app.mapper2

import app.journey.model3.JourneyProgressEntity
import app.journey.model3.JourneyProgressEntityResult
import app.journey.remote.JourneyProgressDto
import journey2.JourneyProgressEntry

class ProgressMapperImpl : ProgressMapper {
    override fun toProgressEntities(remoteProgress: List<JourneyProgressDto>): ArrayList<JourneyProgressEntity> {
        val result = arrayListOf<JourneyProgressEntity>()
        // Flattens the lists: journeyId 3 with meditationIds [1, 2] gives rows (3, 1) and (3, 2),
        // and a DTO with no ids adds no rows.
        remoteProgress.forEach { dto ->
            dto.meditationIds.forEach { meditationId ->
                result.add(
                    JourneyProgressEntity(
                        journeyId = dto.journeyId,
                        meditationId = meditationId,
                    )
                )
            }
        }
        return result
    }

    override fun toRemoteProgresses(localProgresses: List<JourneyProgressEntityResult>): ArrayList<JourneyProgressDto> {
        return localProgresses.mapTo(arrayListOf()) {
            // The stored ids are one comma-joined string, so "1,2,5" becomes [1, 2, 5]. Any part
            // that is not a plain integer, such as " 2", makes toInt throw.
            JourneyProgressDto(
                journeyId = it.journeyId,
                meditationIds = it.meditationIds.split(",").map(String::toInt)
            )
        }
    }

    override fun toLocalProgresses(localProgress: List<JourneyProgressEntity>): ArrayList<JourneyProgressEntry> {
        return localProgress.mapTo(arrayListOf()) {
            JourneyProgressEntry(
                journeyId = it.journeyId,
                meditationId = it.meditationId
            )
        }
    }
}
