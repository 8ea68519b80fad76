package com.jalvivo.bettermeditation.rest.models.breathing

import com.google.gson.annotations.SerializedName

/**
 * type is a plain String; nothing here limits it to the BreathingPhaseTypes values.
 */
data class BreathingPhaseModel(
    @field:b_2("duration") val duration: Int,
    @field:b_2("type") val type: String,
)
