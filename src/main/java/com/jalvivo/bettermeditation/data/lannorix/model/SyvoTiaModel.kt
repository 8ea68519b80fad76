/*
 * Holds a Float version, a required list of CourseModel, and an optional URL string read from the
 * coursesURL key.
 */
package com.jalvivo.bettermeditation.data.lannorix.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SyvoTiaModel(
    @Json(name = "version")
    val version: Float,
    @Json(name = "courses")
    val courses: List<CourseModel>,
    @Json(name = "coursesURL")
    val contentUrl: String?
)
