package app.journey.domain

/**
 * A meditation of a journey, at its position in that journey.
 */
data class Meditation(
    val id: Int,
    val journeyId: Int,
    val position: Int,
    val duration: Double,
    val audio: String,
    val description: String
)
