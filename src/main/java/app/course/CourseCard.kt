/*
 * Holds the title, image URL and description of a course card.
 */
package app.course

data class CourseCard(
    val title: String,
    val imageUrl: String,
    val description: String
)
