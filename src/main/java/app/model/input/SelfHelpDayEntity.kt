package app.model.input

/**
 * As a data class, equality and copy cover both dayId and createdAt.
 */
data class SelfHelpDayEntity(
    val dayId: Int,
    val createdAt: Long
)
