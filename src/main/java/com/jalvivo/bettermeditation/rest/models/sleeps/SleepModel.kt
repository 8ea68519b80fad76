/*
 * Holds one sleep entry as Gson maps it from JSON, with each property read from the key named in
 * its annotation.
 */
package com.jalvivo.bettermeditation.rest.models.sleeps

import com.google.gson.annotations.SerializedName

/**
 * All properties are non-null types, duration is a Double so fractional values parse, and position
 * is an Int.
 */
data class SleepModel(
    @SerializedName("id") val id: Int,
    @SerializedName("payable") val payable: Boolean,
    @SerializedName("image") val image: String,
    @SerializedName("audio") val audio: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("duration") val duration: Double,
    @SerializedName("position") val position: Int
)
