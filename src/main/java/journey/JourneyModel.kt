/*
 * Gson-mapped journey record: the annotated keys fill its fields, including the snake_case image
 * URLs, and the meditations key parses into a nested list of JourneyMeditationModel entries. No
 * field is declared nullable.
 */
package journey

import com.google.gson.annotations.SerializedName

data class JourneyModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("large_image_url")
    val largeImageUrl: String,
    @SerializedName("thumbnail_image_url")
    val thumbnailImageUrl: String,
    @SerializedName("payable")
    val payable: Boolean,
    @SerializedName("position")
    val position: Int,

    @SerializedName("color")
    val color: String,

    @SerializedName("meditations")
    val meditations: List<JourneyMeditationModel>
)
