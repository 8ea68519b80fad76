package app.journey.model3

/**
 * journeyId holds the id of the owning JourneyEntity.
 */
data class JourneyMeditationEntity(
    val id: Int,
    val journeyId: Int,
    val position: Int,
    val duration: Double,
    val audio: String,
    val description: String
)
