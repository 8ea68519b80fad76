package com.jalvivo.bettermeditation.rest.models.breathing

import com.google.gson.annotations.SerializedName

/**
 * repeatCount is stored apart from repeats, so nothing here makes the count match the list size.
 */
data class BreathingSessionModel(
    @field:b_2("repeats") val repeats: List<BreathingPhaseModel>,
    @field:b_2("name") val name: String,
    @field:b_2("id") val id: Int,
    @field:b_2("color") val color: String,
    @field:b_2("color_mandala") val mandalaColor: String,
    @field:b_2("repeat_count") val repeatCount: Int,
    @field:b_2("tags") val tags: List<String>,
    @field:b_2("image") val image: String,
    @field:b_2("mandala_folder") val mandalaFolder: String
)
