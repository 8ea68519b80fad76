/*
 * Carries a journey's display fields and day total alongside a single Meditation.
 */
package app.journey.model2

data class JourneyWithMeditation(
    val journeyId: Int,
    val journeyName: String,
    val journeyDescription: String,
    val journeyColor: String,
    val journeyImage: String,
    val totalDays: Int,
    val meditation: Meditation,
)
