/*
 * Immutable value holder for one journey: its display data, lock and position, finished count and
 * contained meditations.
 */
package app.journey.model2

data class Journey(
    val id: Int,
    val title: String,
    val description: String,
    val largeImageUrl: String,
    val thumbnailImageUrl: String,
    val locked: Boolean,
    val position: Int,
    val durationMinutes: Int,
    val meditations: List<Meditation>,
    val finishedCount: Int,
    val color: String,
)
