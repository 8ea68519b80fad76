/*
 * Pairs one journey id with one meditation id.
 */
package app.journey.model3

data class JourneyProgressEntity(
    @JvmField val journeyId: Int,
    @JvmField val meditationId: Int
)
