package media

/**
 * Author, voiceActing and publisher may be null, and every other field is required.
 */
data class StoryEntity(
    val id: Int,
    val payable: Boolean,
    val image: String,
    val audio: String,
    val title: String,
    val description: String,
    val duration: Double,
    val position: Int,
    val author: String?,
    val voiceActing: String?,
    val publisher: String?
)
