package journey

import gp.b_2

/**
 * Each meditation carries its own position, independent of this journey's position.
 */
data class JourneyModel(
    @b_2("id")
    val id: Int,
    @b_2("title")
    val title: String,
    @b_2("description")
    val description: String,
    @b_2("large_image_url")
    val largeImageUrl: String,
    @b_2("thumbnail_image_url")
    val thumbnailImageUrl: String,
    @b_2("payable")
    val payable: Boolean,
    @b_2("position")
    val position: Int,

    @b_2("color")
    val color: String,

    @b_2("meditations")
    val meditations: List<JourneyMeditationModel>
)
