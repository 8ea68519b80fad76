/*
 * Value holder for one meditation: its journey id, audio, duration, status flags and day.
 */
package app.journey.model2

data class Meditation(
    val id: Int,
    val journeyId: Int,
    val audio: String,
    val duration: Double,
    val finished: Boolean,
    val locked: Boolean,
    val dayNumber: Int,
    val description: String,
)
