package app.journey.remote

import com.google.gson.annotations.SerializedName

/**
 * The finished meditations of one journey, as the progress endpoints send and take them.
 */
data class JourneyProgressDto(
    @SerializedName("id") val journeyId: Int,
    @SerializedName("meditations") val meditationIds: List<Int>
)
