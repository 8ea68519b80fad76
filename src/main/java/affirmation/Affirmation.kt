package affirmation

/**
 * One affirmation as the store and the notifications hand it on; the fields follow
 * AffirmationEntity's.
 */
data class Affirmation(
    val id: Int,
    val createdTime: Long,
    val title: String,
    val isViewed: Boolean
)
