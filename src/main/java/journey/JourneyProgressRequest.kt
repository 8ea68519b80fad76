/*
 * Gson wrapper that serializes a list of progress entries under the journeys key.
 */
package journey

import com.google.gson.annotations.SerializedName
import app.journey.remote.JourneyProgressDto

data class JourneyProgressRequest(
    @SerializedName("journeys")
    val journeys: List<JourneyProgressDto>
)
