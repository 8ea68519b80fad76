package com.jalvivo.bettermeditation.rest.models.videos

import fk.b_2

/**
 * Only sdQuality is guaranteed; hdQuality and hlsQuality may be null.
 */
data class VideoModel(
    @b_2("id") val id: Int,
    @b_2("duration") val duration: Long,
    @b_2("sd_quality") val sdQuality: String,
    @b_2("hd_quality") val hdQuality: String?,
    @b_2("hls_quality") val hlsQuality: String?
)
