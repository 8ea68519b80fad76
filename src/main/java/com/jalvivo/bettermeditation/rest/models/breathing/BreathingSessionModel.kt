/*
 * Gson model of a breathing session: identity, colours, image, mandala folder, tags, a list of
 * phase models under "repeats" and a separate repeat count.
 */
package com.jalvivo.bettermeditation.rest.models.breathing

import com.google.gson.annotations.SerializedName

data class BreathingSessionModel(
    @field:SerializedName("repeats") val repeats: List<BreathingPhaseModel>,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("color") val color: String,
    @field:SerializedName("color_mandala") val mandalaColor: String,
    @field:SerializedName("repeat_count") val repeatCount: Int,
    @field:SerializedName("tags") val tags: List<String>,
    @field:SerializedName("image") val image: String,
    @field:SerializedName("mandala_folder") val mandalaFolder: String
)
