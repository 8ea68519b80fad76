/*
 * Wraps the JSON "journeys" array as a list of JourneyProgressModel entries.
 */
package com.jalvivo.bettermeditation.rest.models.progress

import com.google.gson.annotations.SerializedName

data class ProgressModel(
    @SerializedName("journeys") val journeys: List<JourneyProgressModel>
)
