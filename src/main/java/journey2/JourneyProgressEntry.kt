/*
 * Pairs a journey id with a meditation id; equality compares both values.
 */
package journey2

data class JourneyProgressEntry(
    val journeyId: Int,
    val meditationId: Int
)
