/*
 * Holds one topic read by Gson: id, topic, image URL, title, description, background hex and test
 * id. The image, backgroundHex and testID keys map to differently named properties.
 */
package app.pricing

import com.google.gson.annotations.SerializedName

data class FlowTopicData(
    @SerializedName("id")
    val id: Int,

    @SerializedName("topic")
    val topic: String,

    @SerializedName("image")
    val imageUrl: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("backgroundHex")
    val backgroundColor: String,

    @SerializedName("testID")
    val testId: String
)
