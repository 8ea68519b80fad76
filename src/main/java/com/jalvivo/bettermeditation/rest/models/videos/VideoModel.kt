/*
 * Gson-mapped video media; sdQuality is the only stream declared non-null, while hdQuality and
 * hlsQuality are nullable and may be absent.
 */
package com.jalvivo.bettermeditation.rest.models.videos

import com.google.gson.annotations.SerializedName

data class VideoModel(
    @SerializedName("id") val id: Int,
    @SerializedName("duration") val duration: Long,
    @SerializedName("sd_quality") val sdQuality: String,
    @SerializedName("hd_quality") val hdQuality: String?,
    @SerializedName("hls_quality") val hlsQuality: String?
)
