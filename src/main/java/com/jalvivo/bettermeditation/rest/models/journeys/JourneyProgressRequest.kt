/*
 * Gson writes the list of JourneyProgressModel entries under one top-level journeys key.
 */
package com.jalvivo.bettermeditation.rest.models.journeys

import com.jalvivo.bettermeditation.rest.models.progress.JourneyProgressModel

import com.google.gson.annotations.SerializedName

data class JourneyProgressRequest(
    @SerializedName("journeys") val journeys: List<JourneyProgressModel>
)
