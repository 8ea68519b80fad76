/*
 * Gson fills this record of one sound mixer entry from JSON, with volume read as a Float.
 */
package com.jalvivo.bettermeditation.rest.models.mixer

import com.google.gson.annotations.SerializedName

/**
 * Only the filename key differs from its property name, fileName, and isActive and isPayable keep
 * camelCase keys.
 */
data class SoundMixerModel(
    @SerializedName("id") val id: Int,
    @SerializedName("order") val order: Int,
    @SerializedName("alias") val alias: String,
    @SerializedName("title") val title: String,
    @SerializedName("volume") val volume: Float,
    @SerializedName("isActive") val isActive: Boolean,
    @SerializedName("isPayable") val isPayable: Boolean,
    @SerializedName("filename") val fileName: String,
    @SerializedName("url") val url: String,
)
