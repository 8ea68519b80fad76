/*
 * Describes one meditation inside a journey, linked by journeyId, with its position, duration,
 * audio and description.
 */
package app.journey.model3

data class JourneyMeditationEntity(
    @JvmField val id: Int,
    @JvmField val journeyId: Int,
    @JvmField val position: Int,
    @JvmField val duration: Double,
    @JvmField val audio: String,
    @JvmField val description: String
)
