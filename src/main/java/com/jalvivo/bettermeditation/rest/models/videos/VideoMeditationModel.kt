package com.jalvivo.bettermeditation.rest.models.videos

import fk.b_2

/**
 * video is non-null, so every meditation entry carries exactly one VideoModel.
 */
data class VideoMeditationModel(
    @b_2("id") val id: Int,
    @b_2("payable") val payable: Boolean,
    @b_2("position") val position: Int,
    @b_2("image") val image: String,
    @b_2("title") val title: String,
    @b_2("video") val video: VideoModel
)
