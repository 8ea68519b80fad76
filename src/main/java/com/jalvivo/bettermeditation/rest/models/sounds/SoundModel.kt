/*
 * Holds one sound entry that Gson maps from JSON, with the same properties and JSON keys as
 * SleepModel.
 */
package com.jalvivo.bettermeditation.rest.models.sounds

import com.google.gson.annotations.SerializedName

/**
 * All properties are non-null types, duration is a Double and position is an Int.
 */
data class SoundModel(
    @SerializedName("id") val id: Int,
    @SerializedName("payable") val payable: Boolean,
    @SerializedName("image") val image: String,
    @SerializedName("audio") val audio: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("duration") val duration: Double,
    @SerializedName("position") val position: Int
)
