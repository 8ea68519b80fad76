/*
 * Holds one story read from JSON: an id, its position, a DataModel content object and a Float
 * version, all of them required.
 */
package com.jalvivo.bettermeditation.data.lannorix.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoryModel(
        @Json(name = "id")
        val id: String,
        @Json(name = "position")
        val position: Int,
        @Json(name = "content")
        val content: DataModel,
        @Json(name = "version")
        val version: Float
)
