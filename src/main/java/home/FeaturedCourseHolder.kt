/*
 * Plain value record of an id, a course id and a count of days left.
 */
package home

data class FeaturedCourseHolder(
    val id: Int,
    val courseId: Int,
    val daysLeft: Int
)
