/*
 * Gson-mapped breathing phase with a duration, a type and optional voice cue pins read from the
 * "voiceCluePins" key.
 */
package app.breathing.model

import com.google.gson.annotations.SerializedName

data class BreathingPhaseModel(
    @SerializedName("duration")
    var duration: Int = 0,
    @SerializedName("type")
    var type: String = "",
    @SerializedName("voiceCluePins")
    var voiceCuePins: List<VoiceCuePinModel>? = null
)
