/*
 * Holds one meditation moment read from JSON by Gson, where each @SerializedName binds a property
 * to the JSON key of the same name.
 */
package com.jalvivo.bettermeditation.rest.models.moments

import com.google.gson.annotations.SerializedName

/**
 * The duration property is a Double, while position is an Int, and image, audio and color are
 * plain strings.
 */
data class MomentModel(
    @SerializedName("id") val id: Int,
    @SerializedName("payable") val payable: Boolean,
    @SerializedName("image") val image: String,
    @SerializedName("audio") val audio: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("duration") val duration: Double,
    @SerializedName("position") val position: Int,
    @SerializedName("color") val color: String
)
