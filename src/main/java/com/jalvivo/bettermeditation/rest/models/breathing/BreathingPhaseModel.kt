/*
 * Gson model of one breathing phase, holding a duration and a type string read from JSON.
 */
package com.jalvivo.bettermeditation.rest.models.breathing

import com.google.gson.annotations.SerializedName

data class BreathingPhaseModel(
    @field:SerializedName("duration") val duration: Int,
    @field:SerializedName("type") val type: String,
)
