/*
 * Carries one journey's display data: text, two image URLs, a paid flag, a sort position and a
 * color string.
 */
package app.journey.model3

data class JourneyEntity(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val largeImageUrl: String,
    @JvmField val thumbnailImageUrl: String,
    @JvmField val payable: Boolean,
    @JvmField val position: Int,
    @JvmField val color: String
)
