package app.journey.model3

/**
 * As in JourneyMeditationEntity, duration is a Double and color is a String.
 */
data class MomentEntity(
    val id: Int,
    val payable: Boolean,
    val image: String,
    val audio: String,
    val title: String,
    val description: String,
    val duration: Double,
    val position: Int,
    val color: String
)
