package app.journey.model

import androidx.room.Embedded
import androidx.room.Relation
import app.journey.model3.JourneyEntity
import app.journey.model3.JourneyMeditationEntity

/**
 * meditations holds every row whose journeyId equals journey.id; none gives an empty list.
 */
data class JourneyWithMeditations(
    @Embedded
    val journey: JourneyEntity = JourneyEntity(0,"","","", "", false, 0, ""),
    @Relation(
        parentColumn = "id",
        entityColumn = "journeyId",
        entity = JourneyMeditationEntity::class
    )
    val meditations: List<JourneyMeditationEntity> = listOf()
)
