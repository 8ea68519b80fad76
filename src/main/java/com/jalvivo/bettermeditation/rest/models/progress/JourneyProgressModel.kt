package com.jalvivo.bettermeditation.rest.models.progress

import fk.b_2

/**
 * Data class equality compares id and the meditations list, including element order.
 */
data class JourneyProgressModel(
    @b_2("id") val id: Int,
    @b_2("meditations") val meditations: List<Int>
)
