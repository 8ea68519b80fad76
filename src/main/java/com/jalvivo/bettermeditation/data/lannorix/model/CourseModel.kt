/*
 * Describes the JSON shape of a course: a version, id, flow topic, a card and a preview, and a
 * list of episodes. Every property is non-null, so the adapters below reject a course that lacks
 * any member or sets one to JSON null.
 */
package com.jalvivo.bettermeditation.data.lannorix.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CourseModel(
    @Json(name = "version") val version: Float,
    @Json(name = "id") val id: String,
    @Json(name = "flowTopic") val flowTopic: String,
    @Json(name = "card") val card: Card,
    @Json(name = "preview") val preview: Preview,
    @Json(name = "episodes") val episodes: List<EpisodeModel>
) {
    /**
     * The JSON key imageURL maps to the property imageUrl here and in Preview, and the adapters
     * read and write that key.
     */
    @JsonClass(generateAdapter = true)
    data class Card(
        @Json(name = "title") val title: String,
        @Json(name = "imageURL") val imageUrl: String,
        @Json(name = "description") val description: String
    )

    @JsonClass(generateAdapter = true)
    data class Preview(
        @Json(name = "title") val title: String,
        @Json(name = "imageURL") val imageUrl: String,
        @Json(name = "overview") val overview: String
    )
}
