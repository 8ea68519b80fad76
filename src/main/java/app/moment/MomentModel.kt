/*
 * Gson-mapped moment record. Each @SerializedName fixes the JSON key, so renaming a Kotlin
 * property keeps parsing intact, but editing an annotation string changes which key is read.
 */
package app.moment

import com.google.gson.annotations.SerializedName

data class MomentModel(
        @SerializedName("id") val id: Int,
        @SerializedName("payable") val payable: Boolean,
        @SerializedName("image") val image: String,
        @SerializedName("audio") val audio: String,
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String,
        @SerializedName("duration") val duration: Double,
        @SerializedName("position") val position: Int,
        @SerializedName("color") val color: String,
)
