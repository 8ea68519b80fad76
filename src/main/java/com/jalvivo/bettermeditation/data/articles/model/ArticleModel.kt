/*
 * Immutable record for one article read from JSON; the key illustrationURL maps to imageUrl, and
 * the other keys match the property names.
 */
package com.jalvivo.bettermeditation.data.articles.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleModel(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "illustrationURL")
    val imageUrl: String,
    @Json(name = "position")
    val position: Int,
    @Json(name = "duration")
    val duration: Int,
)
