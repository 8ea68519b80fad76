package com.jalvivo.bettermeditation.rest.models.sounds

import fk.b_2

/**
 * Matches SleepModel field for field, but data class equality never matches across the two types.
 */
data class SoundModel(
    @b_2("id") val id: Int,
    @b_2("payable") val payable: Boolean,
    @b_2("image") val image: String,
    @b_2("audio") val audio: String,
    @b_2("title") val title: String,
    @b_2("description") val description: String,
    @b_2("duration") val duration: Double,
    @b_2("position") val position: Int
)
