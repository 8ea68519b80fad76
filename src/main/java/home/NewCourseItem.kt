/*
 * Wraps a FeaturedCourseContent with a flag marking whether it is the base course.
 */
package home

data class NewCourseItem(
    val item: FeaturedCourseContent,
    val isBaseCourse: Boolean
)
