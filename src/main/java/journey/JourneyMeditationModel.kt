/*
 * Gson-mapped meditation entry of a journey; fields read the annotated JSON keys, and only
 * description is declared nullable.
 */
package journey

import com.google.gson.annotations.SerializedName

data class JourneyMeditationModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("position")
    val position: Int,
    @SerializedName("duration")
    val duration: Double,
    @SerializedName("audio")
    val audio: String,
    @SerializedName("description")
    val description: String?
)
