/*
 * Holds the title, image URL and overview text of a course preview.
 */
package app.course

data class CoursePreview(
    val title: String,
    val imageUrl: String,
    val overview: String
)
