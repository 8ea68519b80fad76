/*
 * Declares conversions of journey progress between remote DTOs, stored rows and local entries.
 */
package app.mapper2

import app.journey.model3.JourneyProgressEntity
import app.journey.model3.JourneyProgressEntityResult
import app.journey.remote.JourneyProgressDto
import journey2.JourneyProgressEntry

interface ProgressMapper {
    fun toProgressEntities(remoteProgress: List<JourneyProgressDto>): ArrayList<JourneyProgressEntity>
    /**
     * Takes rows holding joined meditation ids and returns one DTO per row.
     */
    fun toRemoteProgresses(localProgresses: List<JourneyProgressEntityResult>): ArrayList<JourneyProgressDto>
    fun toLocalProgresses(localProgress: List<JourneyProgressEntity>): ArrayList<JourneyProgressEntry>
}
