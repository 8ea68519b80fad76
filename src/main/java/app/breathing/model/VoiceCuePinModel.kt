/*
 * Gson-mapped voice cue pin with a type string and an integer relativeStartTime.
 */
package app.breathing.model

import com.google.gson.annotations.SerializedName

data class VoiceCuePinModel(
    @SerializedName("type")
    var type: String = "",
    @SerializedName("relativeStartTime")
    var relativeStartTime: Int = 0
)
