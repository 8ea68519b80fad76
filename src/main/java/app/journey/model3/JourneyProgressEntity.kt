package app.journey.model3

/**
 * Pairs one journey id with a single meditation id.
 */
data class JourneyProgressEntity(
    val journeyId: Int,
    val meditationId: Int
)
