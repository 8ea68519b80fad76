package app.journey.domain

/**
 * A journey with its meditations, as the app shows it.
 */
data class FeedbackResult(
    val id: Int,
    val title: String,
    val description: String,
    val largeImageUrl: String,
    val thumbnailImageUrl: String,
    val payable: Boolean,
    val position: Int,
    val color: String,
    val meditations: List<Meditation>
)
