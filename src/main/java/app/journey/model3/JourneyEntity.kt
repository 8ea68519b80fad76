package app.journey.model3

/**
 * color is kept as a String, and parsing it is left to the caller.
 */
data class JourneyEntity(
    val id: Int,
    val title: String,
    val description: String,
    val largeImageUrl: String,
    val thumbnailImageUrl: String,
    val payable: Boolean,
    val position: Int,
    val color: String
)
