package app.model.input

/**
 * content_id keeps its snake_case name; renaming it changes the generated accessor and copy
 * parameter.
 */
data class FeaturedCourseHolderEntity(
    val id: Int,
    val content_id: Int,
    val daysLeft: Int
)
