/*
 * Holds one sound entry with eight non-null fields, each mapped by @Json to a key of the same
 * name; generateAdapter = true makes Moshi use SoundModelJsonAdapter for it.
 */
package com.jalvivo.bettermeditation.data.sleep.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SoundModel(
    @Json(name = "id") val id: Int,
    @Json(name = "payable") val payable: Boolean,
    @Json(name = "image") val image: String,
    @Json(name = "audio") val audio: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "duration") val duration: Double,
    @Json(name = "position") val position: Int,
)
