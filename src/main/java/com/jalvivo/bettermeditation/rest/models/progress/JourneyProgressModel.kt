/*
 * Pairs a journey id with the list of meditation ids read from JSON.
 */
package com.jalvivo.bettermeditation.rest.models.progress

import com.google.gson.annotations.SerializedName

data class JourneyProgressModel(
    @SerializedName("id") val id: Int,
    @SerializedName("meditations") val meditations: List<Int>
)
