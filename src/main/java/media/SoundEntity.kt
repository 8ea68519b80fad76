package media

/**
 * Same fields as SleepEntity, but a separate type.
 */
data class SoundEntity(
    val id: Int,
    val payable: Boolean,
    val image: String,
    val audio: String,
    val title: String,
    val description: String,
    val duration: Double,
    val position: Int
)
