/*
 * Holds a float version, a list of Course values and a nullable contentUrl.
 */
package app.syvotia.model

import app.course.Course

data class SyvoTiaModel(
    val version: Float,
    val courses: List<Course>,
    val contentUrl: String?
)
