package journey

import gp.b_2

/**
 * Only description is nullable; every other field is a non-null type.
 */
data class JourneyMeditationModel(
    @b_2("id")
    val id: Int,
    @b_2("position")
    val position: Int,
    @b_2("duration")
    val duration: Double,
    @b_2("audio")
    val audio: String,
    @b_2("description")
    val description: String?
)
