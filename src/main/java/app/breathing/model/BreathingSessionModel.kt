/*
 * Gson-mapped breathing session that holds its phases under the "repeats" key, along with a repeat
 * count, colours, an image and a mandala folder.
 */
package app.breathing.model

import com.google.gson.annotations.SerializedName

/**
 * The "name" and "tags" keys fill nameResId and tagResIds, which are kept as plain strings.
 */
data class BreathingSessionModel(
    @SerializedName("repeats")
    var repeats: List<BreathingPhaseModel> = listOf(),
    @SerializedName("name")
    var nameResId: String = "",
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("color")
    var color: String = "",
    @SerializedName("color_mandala")
    var mandalaColor: String = "",
    @SerializedName("repeat_count")
    var repeatCount: Int = 0,
    @SerializedName("tags")
    var tagResIds: List<String> = listOf(),
    @SerializedName("image")
    var image: String = "",
    @SerializedName("mandala_folder")
    var mandalaFolder: String = "",
)
