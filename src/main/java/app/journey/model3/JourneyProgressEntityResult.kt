/*
 * Pairs a journey id with its meditation ids packed into a single string; these are plain
 * properties, without @JvmField.
 */
package app.journey.model3

data class JourneyProgressEntityResult(
    val journeyId: Int,
    val meditationIds: String
)
