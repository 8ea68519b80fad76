package com.jalvivo.bettermeditation.rest.models.progress

import fk.b_2

/**
 * Nothing here merges journeys that share an id; consumers see them exactly as listed.
 */
data class ProgressModel(
    @b_2("journeys") val journeys: List<JourneyProgressModel>
)
