package media

/**
 * Duration is a Double, unlike the Int in ArticleEntity.
 */
data class SleepEntity(
    val id: Int,
    val payable: Boolean,
    val image: String,
    val audio: String,
    val title: String,
    val description: String,
    val duration: Double,
    val position: Int
)
