package app.sound

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a no-argument constructor exists; the SerializedName keys match property
 * names except fileName.
 */
data class SoundMixerModel(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("order")
    var order: Int = 0,
    @SerializedName("alias")
    var alias: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("volume")
    var volume: Float = 0.0f,
    @SerializedName("isActive")
    var isActive: Boolean = false,
    @SerializedName("isPayable")
    var isPayable: Boolean = false,
    @SerializedName("filename")
    var fileName: String = "",
    @SerializedName("url")
    var url: String = ""
)
