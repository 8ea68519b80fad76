/*
 * Binds one sleep entry to the annotated JSON keys for Moshi, which generates its adapter. All
 * eight properties are non-nullable, and duration is the only floating-point value.
 */
package com.jalvivo.bettermeditation.data.sleep.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SleepModel(
    @Json(name = "id") val id: Int,
    @Json(name = "payable") val payable: Boolean,
    @Json(name = "image") val image: String,
    @Json(name = "audio") val audio: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "duration") val duration: Double,
    @Json(name = "position") val position: Int
)
