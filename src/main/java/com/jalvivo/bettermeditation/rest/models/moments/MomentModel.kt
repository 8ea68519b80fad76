package com.jalvivo.bettermeditation.rest.models.moments

import fk.b_2

/**
 * duration is a Double, so fractional values are kept; id and position are Int.
 */
data class MomentModel(
    @b_2("id") val id: Int,
    @b_2("payable") val payable: Boolean,
    @b_2("image") val image: String,
    @b_2("audio") val audio: String,
    @b_2("title") val title: String,
    @b_2("description") val description: String,
    @b_2("duration") val duration: Double,
    @b_2("position") val position: Int,
    @b_2("color") val color: String
)
