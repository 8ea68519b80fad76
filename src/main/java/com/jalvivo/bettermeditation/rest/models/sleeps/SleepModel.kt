package com.jalvivo.bettermeditation.rest.models.sleeps

import fk.b_2

/**
 * Has the same fields as SoundModel but is a separate type, so the two never compare equal.
 */
data class SleepModel(
    @b_2("id") val id: Int,
    @b_2("payable") val payable: Boolean,
    @b_2("image") val image: String,
    @b_2("audio") val audio: String,
    @b_2("title") val title: String,
    @b_2("description") val description: String,
    @b_2("duration") val duration: Double,
    @b_2("position") val position: Int
)
