/*
 * Gson-mapped video meditation entry: each JSON key binds to a field through SerializedName, and
 * the playable media is nested as a VideoModel.
 */
package com.jalvivo.bettermeditation.rest.models.videos

import com.google.gson.annotations.SerializedName

data class VideoMeditationModel(
    @SerializedName("id") val id: Int,
    @SerializedName("payable") val payable: Boolean,
    @SerializedName("position") val position: Int,
    @SerializedName("image") val image: String,
    @SerializedName("title") val title: String,
    @SerializedName("video") val video: VideoModel
)
