/*
 * Describes one episode as read from JSON: its id, position, title, description and stories.
 */
package com.jalvivo.bettermeditation.data.lannorix.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Asks Moshi to generate this class's adapter, mapping each property to the named key.
 */
@JsonClass(generateAdapter = true)
data class EpisodeModel(
    @Json(name = "id")
    val id: String,
    @Json(name = "position")
    val position: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "stories")
    val stories: List<Result<StoryModel>>,
)
