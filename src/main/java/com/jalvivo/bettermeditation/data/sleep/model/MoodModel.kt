/*
 * Holds one mood bound by Moshi to the annotated JSON keys, including its nested list of
 * StoryModel items, and asks Moshi to generate its adapter.
 */
package com.jalvivo.bettermeditation.data.sleep.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoodModel(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "position") val position: Int,
    @Json(name = "color") val color: String,
    @Json(name = "meditations") val meditations: List<StoryModel>
)
