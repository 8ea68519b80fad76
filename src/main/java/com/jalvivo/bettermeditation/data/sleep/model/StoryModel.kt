/*
 * Describes one sleep story as Moshi reads it from JSON: seven fields are required and non-null,
 * while author, voiceActing and publisher may be absent or null, and each @Json name matches its
 * property name.
 */
package com.jalvivo.bettermeditation.data.sleep.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoryModel(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "position") val position: Int,
    @Json(name = "duration") val duration: Double,
    @Json(name = "payable") val payable: Boolean,
    @Json(name = "audio") val audio: String,
    @Json(name = "author") val author: String?,
    @Json(name = "voiceActing") val voiceActing: String?,
    @Json(name = "publisher") val publisher: String?,
)
