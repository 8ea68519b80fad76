/*
 * Immutable value for one playable item that stores its duration twice, in milliseconds and in
 * minutes, as separate fields.
 */
package app.model2

data class Moment(
    val id: Int,
    val locked: Boolean,
    val imageUrl: String,
    val audioUrl: String,
    val title: String,
    val description: String,
    val durationMillis: Long,
    val durationMinutes: Int,
    val position: Int,
    val color: String
)
