/*
 * Holds a featured course holder's own id, its content id and the days left.
 */
package app.model.input

data class FeaturedCourseHolderEntity(
    @JvmField val entityId: Int,
    @JvmField val contentId: Int,
    @JvmField val daysLeft: Int
)
