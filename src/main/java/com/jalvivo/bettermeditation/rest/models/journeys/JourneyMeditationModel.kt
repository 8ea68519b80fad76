/*
 * Gson fills this record of one journey meditation from matching JSON keys; only description is
 * typed nullable.
 */
package com.jalvivo.bettermeditation.rest.models.journeys

import com.google.gson.annotations.SerializedName

data class JourneyMeditationModel(
    @SerializedName("id") val id: Int,
    @SerializedName("position") val position: Int,
    @SerializedName("duration") val duration: Double,
    @SerializedName("audio") val audio: String,
    @SerializedName("description") val description: String?,
)
