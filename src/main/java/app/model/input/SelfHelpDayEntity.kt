/*
 * Records a self-help day's id with a creation time stored as a Long.
 */
package app.model.input

data class SelfHelpDayEntity(
    @JvmField val dayId: Int,
    @JvmField val createdAt: Long
)
