package app.sound

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field has a default, so a no-argument constructor exists; the b_2 keys match property
 * names except fileName.
 */
data class SoundMixerModel(
    @b_2("id")
    var id: Int = 0,
    @b_2("order")
    var order: Int = 0,
    @b_2("alias")
    var alias: String = "",
    @b_2("title")
    var title: String = "",
    @b_2("volume")
    var volume: Float = 0.0f,
    @b_2("isActive")
    var isActive: Boolean = false,
    @b_2("isPayable")
    var isPayable: Boolean = false,
    @b_2("filename")
    var fileName: String = "",
    @b_2("url")
    var url: String = ""
)
